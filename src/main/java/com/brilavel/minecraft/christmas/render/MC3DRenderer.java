package com.brilavel.minecraft.christmas.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MC3DRenderer implements GLSurfaceView.Renderer {

   public static float[] light0Position = { 0f, 0f, 100f, 0f };   
   private int mBackTexData;
   private int mCharacterTexData;
   public GameCharacter mCharacter;
   public String path;
   public boolean changeSkinImage = false;
   private Context mContext;
   
   public float[] plane_texcords = {
      0,1,
      0,0,
      1,0,
      1,1
    };
   protected float[] plane_vertices = {
      -200,-100,-100,
      -200,100,-100,
      200,100,-100,
      200,-100,-100
    };	


	public MC3DRenderer(Context context) {
		mContext = context;
		mCharacter = new GameCharacter();
	}
   public MC3DRenderer(Context context, boolean slimArms) {
      mContext = context;
      mCharacter = new GameCharacter(slimArms);
   }
    
	public MC3DRenderer(Context context, int animationID) {
		mContext = context;
		mCharacter = new GameCharacter(animationID);
	}
   public MC3DRenderer(Context context, int animationID, boolean slimArms) {
      mContext = context;
      mCharacter = new GameCharacter(slimArms,animationID);
   }

	@Override
	public void onDrawFrame(GL10 gl) {
      // Texture work is done here because it needs the GL context, which is only current on the
      // render thread; the setters just raise flags.
      if(changeSkinImage){
         updateTexture(path);
         changeSkinImage=false;
      }
      // The bitmap is stored before the flag is set, and the flag is cleared before the upload, so
      // a skin passed during a frame is uploaded on the next one.
      if(updateBitmapSkin){
         updateBitmapSkin=false;
         mCharacterTexData = TextureHelper.loadGLTextureFromBitmap(skin,gl);
      }
      
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT); // Clear
																	// Color
																	// Buffer
																	// And
																	// Depth
																	// Buffer
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glLoadIdentity();
         // Color components are divided by 256, not 255, so a full channel still stays just below
         // 1.0.
         gl.glColor4f(163f/256f,197f/256f,57f/256f,1f);
		// Moves the model 60 units away from the eye so it lies in front of the camera.
		gl.glTranslatef(0f, 0.0f, -60f);
		gl.glPushMatrix();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mCharacterTexData); // Bind
																	// Character
																	// Texture
		mCharacter.draw(gl);
		gl.glPopMatrix();

		gl.glLoadIdentity();


	}

	@Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h); // Reset The Current Viewport And
									// Perspective Transformation
		gl.glMatrixMode(GL10.GL_PROJECTION); // Select The Projection Matrix
		gl.glLoadIdentity(); // Reset The Projection Matrix

		float fovy = Utils.d2r(22.5f);
		// With fovy 22.5 degrees, eyeZ is the distance at which half the height h fits; h = 800
		// gives about 965.7.
		float eyeZ = (h / 2.0f) / (float) Math.tan(fovy);
		// The far plane stays at least 1500 so the model is not clipped on small surfaces.
		float maxz = Math.max(1500f, eyeZ);
		/*
		 * Calculate The Aspect Ratio Of The Window
		 */
		GLU.gluPerspective(gl, 45.0f, (float) w / (float) h, 0.5f, maxz);
		gl.glMatrixMode(GL10.GL_MODELVIEW); // Select The Modelview Matrix
		gl.glLoadIdentity(); // Reset The Modelview Matrix

		GLU.gluLookAt(gl, w/2f, h/2f, eyeZ, w/2f, h/2f, 0f, 0f, 1.0f, 0.0f);
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		float[] material = new float[] {3.5f, 3.5f, 3.5f, 1.0f};
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, material, 0);
		// The fourth value of 0 makes this a directional light along +z, at the eye distance of
		// this size.
		light0Position = new float[] {0f, 0f, eyeZ, 0f};
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, light0Position, 0);

	}

	/*
	 * This is where we'll do our initialization: load the character texture
	 * and set some parameters
	 */
	@Override
   public void onSurfaceCreated(GL10 gl, EGLConfig config) {

      /* Generate textures */
      mCharacterTexData = TextureHelper.loadTexture(mContext,GameCharacter.selectedResource);


      // Back faces are culled, so quad winding in the cube meshes decides which side is visible.
      gl.glEnable(GL10.GL_CULL_FACE);
      gl.glCullFace(GL10.GL_BACK);
      gl.glShadeModel(GL10.GL_SMOOTH); // Enable Smooth Shading
      gl.glEnable(GL10.GL_DITHER);
      gl.glEnable(GL10.GL_DEPTH_TEST); // Enables Depth Testing
      gl.glDepthFunc(GL10.GL_LEQUAL); // The Type Of Depth Testing To Do
      /* Really Nice Perspective Calculations */
      gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

   }
	/**
	 * Called from onDrawFrame, which passes the previous texture id along with the file path.
	 */
	public void updateTexture(String s){
		 mCharacterTexData = TextureHelper.loadTextureFromFile(s, mCharacterTexData);
	}
	public void updateTexture(int i){
		 mCharacterTexData = TextureHelper.loadTexture(mContext, i);
   }
   Bitmap skin;
   volatile boolean updateBitmapSkin = false;
   /**
    * Only stores the bitmap; the upload happens on the next frame.
    */
   public void updateTexture(Bitmap skin){
      this.skin = skin;
      updateBitmapSkin=true;
      }
}
