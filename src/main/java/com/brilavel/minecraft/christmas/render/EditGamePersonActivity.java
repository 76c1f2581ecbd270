/*
 * Lets the user repaint a character skin one face at a time. The skin loaded for the GamePerson in
 * the intent is kept in personBitmap, and one face cropped from it goes to PixelGridView; each
 * grid update copies pixels back into personBitmap and re-uploads it as the 3D model's texture.
 * Choosing a part and face runs through openBodyDialogue, then openBodyPartDialogue, then
 * setEditingBodyPart, which also turns the model. The grid is first built from
 * onCreateOptionsMenu, and a configuration change rebuilds the layout and renderer and re-applies
 * color, tool and face. Leaving goes through a save prompt that writes personBitmap as a PNG to
 * shared storage.
 */
package com.brilavel.minecraft.christmas.render;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilavel.minecraft.christmas.FilesManager;
import com.brilavel.minecraft.christmas.R;
import com.brilavel.minecraft.christmas.activity.MainActivity;
import com.brilavel.minecraft.christmas.data.GamePerson;
import com.brilavel.minecraft.christmas.events.AnalyticEvent;
import com.brilavel.minecraft.christmas.events.ShowInterstitialEvent;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

public class EditGamePersonActivity extends AppCompatActivity {

    /**
     * Number of counted actions allowed before checkForAds posts an interstitial event; with 5 the
     * event goes out on every sixth counted action.
     */
    private static final int MAX_FREE_ACTIONS = 5;

    private Skin3DView mGLSurfaceView;
    /**
     * Replaced by a new instance in onConfigurationChanged; texture updates go to whichever
     * renderer is current, and its mCharacter controls rotation and which parts are hidden.
     */
    private MC3DRenderer mRenderer;
    /**
     * Stays null until setupPixelGridView or onConfigurationChanged looks it up, which is why
     * setColor and setTool check for null; pickColor and setEditingBodyPart call it directly and
     * so rely on that setup having run.
     */
    private PixelGridView pixelGridView;
    /**
     * The whole skin in one mutable bitmap: every face edit is written into it, it is re-uploaded
     * as the texture after each change, it carries over configuration changes, and it is what gets
     * saved.
     */
    private Bitmap personBitmap;
    /**
     * Where PixelGridUpdater writes grid pixels back; setupPixelGridView points it at BODY section
     * 0 and setEditingBodyPart moves it to the chosen part and face. The listener built inside
     * setEditingBodyPart uses its own captured section instead.
     */
    private BodyPartSection bodyPartSection;
    /**
     * The three fields below are what onConfigurationChanged and onCreateOptionsMenu re-apply
     * after the layout is rebuilt. onCreate starts them on the head front; setEditingBodyPart
     * records each face it switches to.
     */
    private BodyPartSection bodyPartSectionEditing;
    private BodyPart bodyPartEditing;
    /**
     * Face index handed to setEditingBodyPart, 0 to 5, following the image views in
     * openBodyPartDialogue: 0 front, 1 right, 2 back, 3 left, 4 top, 5 bottom; it is 0 until a
     * face is chosen.
     */
    private int bodyPartEditingI;
    /**
     * Current paint color, kept so onConfigurationChanged can push it to the new grid and palette
     * button.
     */
    private int color = Color.WHITE;
    /**
     * True once setupPixelGridView has run; onCreateOptionsMenu builds the grid only while it is
     * false, and onConfigurationChanged clears it so the next menu creation builds the grid again.
     */
    private boolean hasUpdated = false;

    /**
     * Set by onConfigurationChanged so the next onCreateOptionsMenu re-applies the stored face
     * after setupPixelGridView has put the grid back on the body front; cleared once used.
     */
    private boolean justReset = false;
    private Tool tool = Tool.PENCIL;
    /**
     * Decided once in onCreate from the loaded bitmap and reused for every renderer, layer preview
     * and arm choice.
     */
    private boolean isAlexSkin = false;
    private GamePerson mGamePerson = null;
    /**
     * Counter for checkForAds, running from 0 up to MAX_FREE_ACTIONS.
     */
    private int currentAction = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hasUpdated = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_game_person);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Only the 3D view is wired here; the pixel grid is set up later, from
        // onCreateOptionsMenu.
        mGLSurfaceView = findViewById(R.id.skinGlSurfaceView);
        findViewById(R.id.pickColor).setOnClickListener(new OnPickColorClickListener());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The character to edit arrives as a Serializable extra under the key "character";
        // FilesManager turns it into the skin bitmap.
        mGamePerson = (GamePerson) getIntent().getSerializableExtra("character");
        personBitmap = FilesManager.INSTANCE.getBitmap(this, mGamePerson);
        // Skin type is read from the bitmap as loaded, before the copy below, and decides the
        // renderer model and which arm layouts are used later.
        isAlexSkin = !SkinRender.isSteveSkin(personBitmap);
        mRenderer = new MC3DRenderer(this, isAlexSkin);
        mGLSurfaceView.setRenderer(mRenderer, displayMetrics.density);
        mGLSurfaceView.setZOrderOnTop(true);
        // setPixel needs a mutable bitmap, so the skin is converted and copied with mutable set to
        // true before any edit is written; this copy is what the renderer receives and what every
        // later write targets.
        personBitmap = SkinRender.convertToMutable(personBitmap).copy(personBitmap.getConfig(), true);
        mRenderer.updateTexture(personBitmap);
        // Starts the model turned 30 degrees and not running; setEditingBodyPart later sets
        // absolute rotations for each face.
        mRenderer.mCharacter.setYRotation(30);
        mRenderer.mCharacter.setRunning(false);
        bodyPartSectionEditing = BodyPart.HEAD.getBodyPartSection(0);
        bodyPartEditing = BodyPart.HEAD;
        hasUpdated = false;
        setTitle(getString(R.string.edit_skin_title));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The action bar exists only after setSupportActionBar in onCreate, so the up arrow is
        // enabled here; pressing it arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Both the up arrow and the done item go to onBackPressed, so either menu exit passes through
     * the save prompt.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.edit_done) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler for the floating color button; it passes a null view, which pickColor does not
     * read.
     */
    class OnPickColorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pickColor(null);
        }
    }

    /**
     * Runs in place of a restart when the activity handles the change itself. It inflates the
     * layout again, so every view reference and the GL renderer are looked up or created anew,
     * while personBitmap, color, tool and the chosen face carry over from fields.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        hasUpdated = false;
        justReset = true;
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.activity_edit_game_person);
        hasUpdated = false;
        mGLSurfaceView = findViewById(R.id.skinGlSurfaceView);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mRenderer = new MC3DRenderer(this, isAlexSkin);
        mGLSurfaceView.setRenderer(mRenderer, displayMetrics.density);
        mGLSurfaceView.setZOrderOnTop(true);
        // The already edited personBitmap goes to the fresh renderer, so edits made before the
        // change stay on the model.
        mRenderer.updateTexture(personBitmap);
        mRenderer.mCharacter.setYRotation(30);
        mRenderer.mCharacter.setRunning(false);
        // The grid is looked up here directly, so setColor, setTool and setEditingBodyPart below
        // have a non-null grid to act on.
        pixelGridView = findViewById(R.id.editSkin);
        pixelGridView.setContext(this);
        setColor(color);
        setTool(tool);
        // Re-crops the stored face from personBitmap and restores the model rotation and hidden
        // parts.
        setEditingBodyPart(bodyPartEditing, bodyPartSectionEditing, bodyPartEditingI);

        // Applies the same selection again 20 ms later; a Handler made without a looper argument
        // posts to the thread running this callback, the main thread.
        new Handler().postDelayed(new ChangeEditingBodyPart(), 20);
        // Cleared at the end so that, if the menu is rebuilt, onCreateOptionsMenu runs
        // setupPixelGridView and then, through justReset, re-applies the face.
        hasUpdated = false;
    }

    /**
     * Deferred re-apply for onConfigurationChanged; it reads the fields when it runs, so a face
     * picked within those 20 ms is the one applied.
     */
    class ChangeEditingBodyPart implements Runnable {
        @Override
        public void run() {
            setEditingBodyPart(bodyPartEditing, bodyPartSectionEditing, bodyPartEditingI);
        }
    }

    /**
     * Doubles as the first setup point for the pixel grid, since onCreate does not touch it. Order
     * matters here: setupPixelGridView resets the grid to the body front before the stored face is
     * re-applied.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_skin, menu);

        if (!hasUpdated) {
            setupPixelGridView();
        }

        // Only after a configuration change; without it the grid would stay on the body front
        // while the fields still name another face.
        if (justReset) {
            setEditingBodyPart(bodyPartEditing, bodyPartSectionEditing, bodyPartEditingI);
            justReset = false;
        }
        return true;
    }

    /**
     * Back does not finish directly; the activity closes only from a button in the save, name or
     * success dialogs.
     */
    @Override
    public void onBackPressed() {
        showSavingDialog();
    }

    /**
     * Tints the floating color button with a ColorStateList built from one state spec and one
     * color, so the button shows the current paint color.
     */
    public void setPaletteColor(@ColorInt int color) {
        FloatingActionButton fab = findViewById(R.id.pickColor);
        assert fab != null;
        int[][] states = new int[][]{new int[]{0}};

        int[] colors = new int[]{color};

        ColorStateList myList = new ColorStateList(states, colors);
        fab.setBackgroundTintList(myList);
    }

    /**
     * Single place that changes the paint color: the field for later re-application, the button
     * tint, and the grid once it exists. Before the grid is set up only the field and tint change,
     * and setupPixelGridView passes the field on.
     */
    public void setColor(@ColorInt int color) {
        this.color = color;
        setPaletteColor(color);
        if (pixelGridView != null) {
            pixelGridView.setColor(color);
        }
    }

    /**
     * Stores the tool, passes it to the grid if present, and highlights the matching button with
     * the light accent color while setBackgroundResource(0) clears the other two. A tool outside
     * these three updates only the field and the grid.
     */
    public void setTool(Tool tool) {
        this.tool = tool;
        if (pixelGridView != null) {
            pixelGridView.setTool(tool);
        }

        if (tool == Tool.PENCIL) {
            ImageButton buttonEraser = findViewById(R.id.buttonErase);
            ImageButton buttonColorPicker = findViewById(R.id.buttonPickColor);
            ImageButton buttonDraw = findViewById(R.id.buttonDraw);
            buttonDraw.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
            buttonColorPicker.setBackgroundResource(0);
            buttonEraser.setBackgroundResource(0);
        }

        if (tool == Tool.ERASER) {
            ImageButton buttonDraw = findViewById(R.id.buttonDraw);
            ImageButton buttonEraser = findViewById(R.id.buttonErase);
            ImageButton buttonColorPicker = findViewById(R.id.buttonPickColor);
            buttonEraser.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
            buttonColorPicker.setBackgroundResource(0);
            buttonDraw.setBackgroundResource(0);
        }

        if (tool == Tool.COLOR_PICKER) {
            ImageButton buttonDraw = findViewById(R.id.buttonDraw);
            ImageButton buttonEraser = findViewById(R.id.buttonErase);
            ImageButton buttonColorPicker = findViewById(R.id.buttonPickColor);
            buttonColorPicker.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
            buttonEraser.setBackgroundResource(0);
            buttonDraw.setBackgroundResource(0);
        }
    }

    /**
     * Builds the grid the first time, on the front of the body: it crops BodySkin.FRONT from
     * personBitmap and routes edits through PixelGridUpdater, which writes them at the origin of
     * BODY section 0. The tool is reset to PENCIL here rather than restored from the field.
     */
    public void setupPixelGridView() {

        Bitmap faceBitmap = Bitmap.createBitmap(personBitmap, BodySkin.FRONT.getStartX(), BodySkin.FRONT.getStartY(), BodySkin.FRONT.getWidth(), BodySkin.FRONT.getHeight());
        bodyPartSection = BodyPart.BODY.getBodyPartSection(0);
        pixelGridView = findViewById(R.id.editSkin);
        pixelGridView.setContext(this);
        pixelGridView.setup(faceBitmap, new PixelGridUpdater());
        setColor(color);
        // Marked before setTool so a later onCreateOptionsMenu does not build the grid again.
        hasUpdated = true;
        setTool(Tool.PENCIL);
    }

    /**
     * Copies the whole face bitmap from the grid into personBitmap, offset by bodyPartSection's
     * start, then re-uploads the texture. For a section starting at (20, 20), grid pixel (3, 5)
     * lands at (23, 25).
     */
    class PixelGridUpdater implements PixelGridUpdateListener {
        @Override
        public void skinUpdated(Bitmap bitmap) {
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); j++) {
                    // Swaps in a mutable version before the first write if needed; after that the
                    // check passes on each pixel.
                    if (!personBitmap.isMutable()) {
                        personBitmap = SkinRender.convertToMutable(personBitmap);
                    }
                    personBitmap.setPixel(bodyPartSection.getStartX() + i, bodyPartSection.getStartY() + j, bitmap.getPixel(i, j));
                }
            }
            mRenderer.updateTexture(personBitmap);
        }

    }

    /**
     * Switches grid and model to one face of one part: it crops the given section, gives the grid
     * a listener that writes changes back at that section's origin, turns the model and hides
     * parts for the face index, then records part, section and index. Each call posts an
     * interstitial event and an analytics event with the part's display name, including the
     * repeated calls after a configuration change.
     */
    public void setEditingBodyPart(final BodyPart bodyPart, final BodyPartSection bodyPartSectionL, final int subIndex) {
        EventBus.getDefault().post(new ShowInterstitialEvent());
        EventBus.getDefault().post(new AnalyticEvent(MainActivity.ACTION_SELECT_PART, bodyPart.getDisplayName()));
        // The section must lie inside personBitmap or createBitmap throws.
        Bitmap faceBitmap = Bitmap.createBitmap(personBitmap, bodyPartSectionL.getStartX(), bodyPartSectionL.getStartY(), bodyPartSectionL.getWidth(), bodyPartSectionL.getHeight());
        // This listener captures bodyPartSectionL, so writes go to the section passed in even if
        // bodyPartSection changes later.
        pixelGridView.setup(faceBitmap, new PixelGridUpdateListener() {
            @Override
            public void skinUpdated(Bitmap bitmap) {
                for (int i = 0; i < bitmap.getWidth(); i++) {
                    for (int j = 0; j < bitmap.getHeight(); j++) {
                        personBitmap.setPixel(bodyPartSectionL.getStartX() + i, bodyPartSectionL.getStartY() + j, bitmap.getPixel(i, j));
                    }
                }
                mRenderer.updateTexture(personBitmap);
            }
        });
        // Clears hides left by the previous face before this one hides its own set; without it
        // hidden parts would pile up across selections.
        mRenderer.mCharacter.showAllBodyParts();
        // Index 0 faces the model straight on with no tilt.
        if (subIndex == 0) {
            mRenderer.mCharacter.setYRotation(0);
            mRenderer.mCharacter.setXRotation(0);
        } else if (subIndex == 1) {
            mRenderer.mCharacter.setYRotation(90);
            mRenderer.mCharacter.setXRotation(0);

            if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_ARM);
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_SLEEVE);
            }
            if (bodyPart == BodyPart.LEFT_ARM || bodyPart == BodyPart.LEFT_SLEEVE) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_ARM);
                mRenderer.mCharacter.hideBodyPart(BodyPart.BODY);
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_SLEEVE);
                mRenderer.mCharacter.hideBodyPart(BodyPart.JACKET);
            }

            if (bodyPart == BodyPart.LEFT_LEG || bodyPart == BodyPart.LEFT_LEG_OVERLAY) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG);
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY);
            }
        } else if (subIndex == 2) {
            mRenderer.mCharacter.setYRotation(180);
            mRenderer.mCharacter.setXRotation(0);
        } else if (subIndex == 3) {
            mRenderer.mCharacter.setYRotation(270);
            mRenderer.mCharacter.setXRotation(0);
            if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_ARM);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_SLEEVE);
            }

            if (bodyPart == BodyPart.RIGHT_ARM || bodyPart == BodyPart.RIGHT_SLEEVE) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_ARM);
                mRenderer.mCharacter.hideBodyPart(BodyPart.BODY);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_SLEEVE);
                mRenderer.mCharacter.hideBodyPart(BodyPart.JACKET);
            }

            if (bodyPart == BodyPart.RIGHT_LEG || bodyPart == BodyPart.RIGHT_LEG_OVERLAY) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY);
            }
        } else if (subIndex == 4) { // top
            mRenderer.mCharacter.setYRotation(0);
            mRenderer.mCharacter.setXRotation(60);

            if (bodyPart == BodyPart.RIGHT_LEG || bodyPart == BodyPart.RIGHT_LEG_OVERLAY ||
                    bodyPart == BodyPart.LEFT_LEG || bodyPart == BodyPart.LEFT_LEG_OVERLAY) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.BODY);
                mRenderer.mCharacter.hideBodyPart(BodyPart.JACKET);
                mRenderer.mCharacter.hideBodyPart(BodyPart.HEAD);
                mRenderer.mCharacter.hideBodyPart(BodyPart.HAT);
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_ARM);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_ARM);

                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_SLEEVE);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_SLEEVE);
            }
            if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.HEAD);
                mRenderer.mCharacter.hideBodyPart(BodyPart.HAT);
            }
        } else {
            mRenderer.mCharacter.setYRotation(0);
            mRenderer.mCharacter.setXRotation(-60);

            if (bodyPart == BodyPart.BODY || bodyPart == BodyPart.JACKET) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG);
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY);
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY);
            }

            if (bodyPart == BodyPart.HEAD || bodyPart == BodyPart.HAT) {
                mRenderer.mCharacter.hideBodyPart(BodyPart.BODY);
                mRenderer.mCharacter.hideBodyPart(BodyPart.JACKET);

                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG);
                mRenderer.mCharacter.hideBodyPart(BodyPart.RIGHT_LEG_OVERLAY);
                mRenderer.mCharacter.hideBodyPart(BodyPart.LEFT_LEG_OVERLAY);
            }
        }
        // bodyPartSection is looked up from the part by index while the grid listener uses
        // bodyPartSectionL; the dialogs pass bodyPart.getBodyPartSection(subIndex) as that
        // argument, so in those calls both name the same section.
        this.bodyPartSection = bodyPart.getBodyPartSection(subIndex);
        // Stored for onConfigurationChanged, ChangeEditingBodyPart and onCreateOptionsMenu to
        // re-apply.
        bodyPartEditing = bodyPart;
        bodyPartSectionEditing = bodyPartSectionL;
        bodyPartEditingI = subIndex;
    }

    /**
     * Offers the six faces of one part as previews cropped from personBitmap; a tap calls
     * setEditingBodyPart with that face's section and index and closes the dialog. The top, right,
     * front, left, back and bottom views map to indices 4, 1, 0, 3, 2 and 5.
     */
    public void openBodyPartDialogue(final BodyPart bodyPart) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.choose_body_part_side_dialog);
        dialog.setTitle(R.string.choose_body_part);
        final ImageView top = dialog.findViewById(R.id.imageViewTop);
        final ImageView right = dialog.findViewById(R.id.imageViewRight);
        final ImageView front = dialog.findViewById(R.id.imageViewFront);
        final ImageView left = dialog.findViewById(R.id.imageViewLeft);
        final ImageView back = dialog.findViewById(R.id.imageViewBack);
        final ImageView bottom = dialog.findViewById(R.id.imageViewBottom);


        Bitmap tops = Bitmap.createBitmap(personBitmap, bodyPart.getBodyPartSection(4).getStartX(), bodyPart.getBodyPartSection(4).getStartY(), bodyPart.getBodyPartSection(4).getWidth(), bodyPart.getBodyPartSection(4).getHeight());
        Bitmap rights = Bitmap.createBitmap(personBitmap, bodyPart.getBodyPartSection(1).getStartX(), bodyPart.getBodyPartSection(1).getStartY(), bodyPart.getBodyPartSection(1).getWidth(), bodyPart.getBodyPartSection(1).getHeight());
        Bitmap fronts = Bitmap.createBitmap(personBitmap, bodyPart.getBodyPartSection(0).getStartX(), bodyPart.getBodyPartSection(0).getStartY(), bodyPart.getBodyPartSection(0).getWidth(), bodyPart.getBodyPartSection(0).getHeight());
        Bitmap lefts = Bitmap.createBitmap(personBitmap, bodyPart.getBodyPartSection(3).getStartX(), bodyPart.getBodyPartSection(3).getStartY(), bodyPart.getBodyPartSection(3).getWidth(), bodyPart.getBodyPartSection(3).getHeight());
        Bitmap backs = Bitmap.createBitmap(personBitmap, bodyPart.getBodyPartSection(2).getStartX(), bodyPart.getBodyPartSection(2).getStartY(), bodyPart.getBodyPartSection(2).getWidth(), bodyPart.getBodyPartSection(2).getHeight());
        Bitmap bottoms = Bitmap.createBitmap(personBitmap, bodyPart.getBodyPartSection(5).getStartX(), bodyPart.getBodyPartSection(5).getStartY(), bodyPart.getBodyPartSection(5).getWidth(), bodyPart.getBodyPartSection(5).getHeight());

        final BitmapDrawable imageTop = new BitmapDrawable(tops);
        // Smoothing, dither and filtering are off so a few-pixel face scaled up in the ImageView
        // shows hard pixel edges instead of a blur.
        imageTop.setAntiAlias(false);
        imageTop.setDither(false);
        imageTop.setFilterBitmap(false);
        top.setImageDrawable(imageTop);

        final BitmapDrawable imageRight = new BitmapDrawable(rights);
        imageRight.setAntiAlias(false);
        imageRight.setDither(false);
        imageRight.setFilterBitmap(false);
        right.setImageDrawable(imageRight);

        final BitmapDrawable imageFront = new BitmapDrawable(fronts);
        imageFront.setAntiAlias(false);
        imageFront.setDither(false);
        imageFront.setFilterBitmap(false);
        front.setImageDrawable(imageFront);

        final BitmapDrawable imageLeft = new BitmapDrawable(lefts);
        imageLeft.setAntiAlias(false);
        imageLeft.setDither(false);
        imageLeft.setFilterBitmap(false);
        left.setImageDrawable(imageLeft);

        final BitmapDrawable imageBack = new BitmapDrawable(backs);
        imageBack.setAntiAlias(false);
        imageBack.setDither(false);
        imageBack.setFilterBitmap(false);
        back.setImageDrawable(imageBack);

        final BitmapDrawable imageBottom = new BitmapDrawable(bottoms);
        imageBottom.setAntiAlias(false);
        imageBottom.setDither(false);
        imageBottom.setFilterBitmap(false);
        bottom.setImageDrawable(imageBottom);

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(4), 4);
                dialog.dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(1), 1);
                dialog.dismiss();
            }
        });

        front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(0), 0);
                dialog.dismiss();
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(3), 3);
                dialog.dismiss();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(2), 2);
                dialog.dismiss();
            }
        });

        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditingBodyPart(bodyPart, bodyPart.getBodyPartSection(5), 5);
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Two-step part chooser. The first dialog shows the whole skin without the overlay and the
     * overlay alone, using the Alex variants for Alex skins; picking one closes it and opens a
     * second dialog of front-face previews for that layer's six parts, and picking a part opens
     * openBodyPartDialogue for it. The View argument is not read.
     */
    public void openBodyDialogue(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.choose_overlay_dialog);
        dialog.setTitle(R.string.choose_body_layer);
        final ImageView body = dialog.findViewById(R.id.imageViewBody);
        final ImageView overlay = dialog.findViewById(R.id.imageViewOverlay);

        Bitmap bodys;
        Bitmap overlays;
        if (!isAlexSkin) {
            bodys = SkinRender.getFullNoOverlay(personBitmap);
            overlays = SkinRender.getFullOverlayOnly(personBitmap);
        } else {
            bodys = SkinRender.getFullNoOverlayAlex(personBitmap);
            overlays = SkinRender.getFullOverlayOnlyAlex(personBitmap);
        }

        final BitmapDrawable imageBody = new BitmapDrawable(bodys);
        imageBody.setAntiAlias(false);
        imageBody.setDither(false);
        imageBody.setFilterBitmap(false);
        body.setImageDrawable(imageBody);

        final BitmapDrawable imageOverlay = new BitmapDrawable(overlays);
        imageOverlay.setAntiAlias(false);
        imageOverlay.setDither(false);
        imageOverlay.setFilterBitmap(false);
        overlay.setImageDrawable(imageOverlay);

        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the local dialog below is declared, so it closes the layer
                // dialog; from the next line on, dialog names the new part dialog, which the part
                // listeners dismiss.
                dialog.dismiss();
                final Dialog dialog = new Dialog(EditGamePersonActivity.this);
                dialog.setContentView(R.layout.choose_body_part_dialog);
                dialog.setTitle(R.string.choose_body_part_title);
                final ImageView head = dialog.findViewById(R.id.imageViewHead);
                final ImageView rightArm = dialog.findViewById(R.id.imageViewRightArm);
                final ImageView bodyPre = dialog.findViewById(R.id.imageViewBody);
                final ImageView leftArm = dialog.findViewById(R.id.imageViewLeftArm);
                final ImageView rightLeg = dialog.findViewById(R.id.imageViewRightLeg);
                final ImageView leftLeg = dialog.findViewById(R.id.imageViewLeftLeg);
                Bitmap heads;
                Bitmap rightArms;
                Bitmap bodys;
                Bitmap leftArms;
                Bitmap rightLegs;
                Bitmap leftLegs;
                // Only the arm previews depend on skin type: Alex skins crop arms from the Alex
                // arm layouts, while head, body and legs use the same regions either way.
                if (!isAlexSkin) {
                    heads = Bitmap.createBitmap(personBitmap, HeadSkin.FRONT.getStartX(), HeadSkin.FRONT.getStartY(), HeadSkin.FRONT.getWidth(), HeadSkin.FRONT.getHeight());
                    leftArms = Bitmap.createBitmap(personBitmap, LeftArmSkin.FRONT.getStartX(), LeftArmSkin.FRONT.getStartY(), LeftArmSkin.FRONT.getWidth(), LeftArmSkin.FRONT.getHeight());
                    rightArms = Bitmap.createBitmap(personBitmap, RightArmSkin.FRONT.getStartX(), RightArmSkin.FRONT.getStartY(), RightArmSkin.FRONT.getWidth(), RightArmSkin.FRONT.getHeight());
                    bodys = Bitmap.createBitmap(personBitmap, BodySkin.FRONT.getStartX(), BodySkin.FRONT.getStartY(), BodySkin.FRONT.getWidth(), BodySkin.FRONT.getHeight());
                    leftLegs = Bitmap.createBitmap(personBitmap, LeftLegSkin.FRONT.getStartX(), LeftLegSkin.FRONT.getStartY(), LeftLegSkin.FRONT.getWidth(), LeftLegSkin.FRONT.getHeight());
                    rightLegs = Bitmap.createBitmap(personBitmap, RightLegSkin.FRONT.getStartX(), RightLegSkin.FRONT.getStartY(), RightLegSkin.FRONT.getWidth(), RightLegSkin.FRONT.getHeight());
                } else {
                    heads = Bitmap.createBitmap(personBitmap, HeadSkin.FRONT.getStartX(), HeadSkin.FRONT.getStartY(), HeadSkin.FRONT.getWidth(), HeadSkin.FRONT.getHeight());
                    leftArms = Bitmap.createBitmap(personBitmap, AlexLeftArmSkin.FRONT.getStartX(), AlexLeftArmSkin.FRONT.getStartY(), AlexLeftArmSkin.FRONT.getWidth(), AlexLeftArmSkin.FRONT.getHeight());
                    rightArms = Bitmap.createBitmap(personBitmap, AlexRightArmSkin.FRONT.getStartX(), AlexRightArmSkin.FRONT.getStartY(), AlexRightArmSkin.FRONT.getWidth(), AlexRightArmSkin.FRONT.getHeight());
                    bodys = Bitmap.createBitmap(personBitmap, BodySkin.FRONT.getStartX(), BodySkin.FRONT.getStartY(), BodySkin.FRONT.getWidth(), BodySkin.FRONT.getHeight());
                    leftLegs = Bitmap.createBitmap(personBitmap, LeftLegSkin.FRONT.getStartX(), LeftLegSkin.FRONT.getStartY(), LeftLegSkin.FRONT.getWidth(), LeftLegSkin.FRONT.getHeight());
                    rightLegs = Bitmap.createBitmap(personBitmap, RightLegSkin.FRONT.getStartX(), RightLegSkin.FRONT.getStartY(), RightLegSkin.FRONT.getWidth(), RightLegSkin.FRONT.getHeight());

                }

                final BitmapDrawable imageHead = new BitmapDrawable(heads);
                imageHead.setAntiAlias(false);
                imageHead.setDither(false);
                imageHead.setFilterBitmap(false);
                head.setImageDrawable(imageHead);

                final BitmapDrawable imageLeftArm = new BitmapDrawable(leftArms);
                imageLeftArm.setAntiAlias(false);
                imageLeftArm.setDither(false);
                imageLeftArm.setFilterBitmap(false);
                leftArm.setImageDrawable(imageLeftArm);

                final BitmapDrawable imageRightArm = new BitmapDrawable(rightArms);
                imageRightArm.setAntiAlias(false);
                imageRightArm.setDither(false);
                imageRightArm.setFilterBitmap(false);
                rightArm.setImageDrawable(imageRightArm);

                final BitmapDrawable imageBody = new BitmapDrawable(bodys);
                imageBody.setAntiAlias(false);
                imageBody.setDither(false);
                imageBody.setFilterBitmap(false);
                bodyPre.setImageDrawable(imageBody);

                final BitmapDrawable imageLeftLeg = new BitmapDrawable(leftLegs);
                imageLeftLeg.setAntiAlias(false);
                imageLeftLeg.setDither(false);
                imageLeftLeg.setFilterBitmap(false);
                leftLeg.setImageDrawable(imageLeftLeg);

                final BitmapDrawable imageRightLeg = new BitmapDrawable(rightLegs);
                imageRightLeg.setAntiAlias(false);
                imageRightLeg.setDither(false);
                imageRightLeg.setFilterBitmap(false);
                rightLeg.setImageDrawable(imageRightLeg);

                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // openBodyPartDialogue builds and shows its dialog first, then this part
                        // dialog is dismissed.
                        openBodyPartDialogue(BodyPart.HEAD);
                        dialog.dismiss();
                    }
                });

                rightArm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Arm choices go to the ALEX_ parts for Alex skins, matching the arm
                        // previews cropped above.
                        if (!isAlexSkin) {
                            openBodyPartDialogue(BodyPart.RIGHT_ARM);
                        } else {
                            openBodyPartDialogue(BodyPart.ALEX_RIGHT_ARM);
                        }
                        dialog.dismiss();
                    }
                });

                bodyPre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBodyPartDialogue(BodyPart.BODY);
                        dialog.dismiss();
                    }
                });

                leftArm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isAlexSkin) {
                            openBodyPartDialogue(BodyPart.LEFT_ARM);
                        } else {
                            openBodyPartDialogue(BodyPart.ALEX_LEFT_ARM);
                        }
                        dialog.dismiss();
                    }
                });

                rightLeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBodyPartDialogue(BodyPart.RIGHT_LEG);
                        dialog.dismiss();
                    }
                });

                leftLeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBodyPartDialogue(BodyPart.LEFT_LEG);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shadowing as the body branch: the layer dialog is closed here, then dialog
                // names the new overlay part dialog.
                dialog.dismiss();
                final Dialog dialog = new Dialog(EditGamePersonActivity.this);
                dialog.setContentView(R.layout.choose_body_part_dialog);
                dialog.setTitle(R.string.choose_overlay_body_part_title);
                final ImageView head = dialog.findViewById(R.id.imageViewHead);
                final ImageView rightArm = dialog.findViewById(R.id.imageViewRightArm);
                final ImageView bodyPre = dialog.findViewById(R.id.imageViewBody);
                final ImageView leftArm = dialog.findViewById(R.id.imageViewLeftArm);
                final ImageView rightLeg = dialog.findViewById(R.id.imageViewRightLeg);
                final ImageView leftLeg = dialog.findViewById(R.id.imageViewLeftLeg);
                Bitmap heads;
                Bitmap rightArms;
                Bitmap bodys;
                Bitmap leftArms;
                Bitmap rightLegs;
                Bitmap leftLegs;
                // Overlay previews crop the hat, sleeve, jacket and leg overlay fronts; only the
                // sleeves switch to Alex layouts.
                if (!isAlexSkin) {
                    heads = Bitmap.createBitmap(personBitmap, HatSkin.FRONT.getStartX(), HatSkin.FRONT.getStartY(), HatSkin.FRONT.getWidth(), HatSkin.FRONT.getHeight());
                    leftArms = Bitmap.createBitmap(personBitmap, LeftSleeveSkin.FRONT.getStartX(), LeftSleeveSkin.FRONT.getStartY(), LeftSleeveSkin.FRONT.getWidth(), LeftSleeveSkin.FRONT.getHeight());
                    rightArms = Bitmap.createBitmap(personBitmap, RightSleeveSkin.FRONT.getStartX(), RightSleeveSkin.FRONT.getStartY(), RightSleeveSkin.FRONT.getWidth(), RightSleeveSkin.FRONT.getHeight());
                    bodys = Bitmap.createBitmap(personBitmap, JacketSkin.FRONT.getStartX(), JacketSkin.FRONT.getStartY(), JacketSkin.FRONT.getWidth(), JacketSkin.FRONT.getHeight());
                    leftLegs = Bitmap.createBitmap(personBitmap, LeftLegOverlaySkin.FRONT.getStartX(), LeftLegOverlaySkin.FRONT.getStartY(), LeftLegOverlaySkin.FRONT.getWidth(), LeftLegOverlaySkin.FRONT.getHeight());
                    rightLegs = Bitmap.createBitmap(personBitmap, RightLegOverlaySkin.FRONT.getStartX(), RightLegOverlaySkin.FRONT.getStartY(), RightLegOverlaySkin.FRONT.getWidth(), RightLegOverlaySkin.FRONT.getHeight());
                } else {
                    heads = Bitmap.createBitmap(personBitmap, HatSkin.FRONT.getStartX(), HatSkin.FRONT.getStartY(), HatSkin.FRONT.getWidth(), HatSkin.FRONT.getHeight());
                    leftArms = Bitmap.createBitmap(personBitmap, AlexLeftSleeveSkin.FRONT.getStartX(), AlexLeftSleeveSkin.FRONT.getStartY(), AlexLeftSleeveSkin.FRONT.getWidth(), AlexLeftSleeveSkin.FRONT.getHeight());
                    rightArms = Bitmap.createBitmap(personBitmap, AlexRightSleeveSkin.FRONT.getStartX(), AlexRightSleeveSkin.FRONT.getStartY(), AlexRightSleeveSkin.FRONT.getWidth(), AlexRightSleeveSkin.FRONT.getHeight());
                    bodys = Bitmap.createBitmap(personBitmap, JacketSkin.FRONT.getStartX(), JacketSkin.FRONT.getStartY(), JacketSkin.FRONT.getWidth(), JacketSkin.FRONT.getHeight());
                    leftLegs = Bitmap.createBitmap(personBitmap, LeftLegOverlaySkin.FRONT.getStartX(), LeftLegOverlaySkin.FRONT.getStartY(), LeftLegOverlaySkin.FRONT.getWidth(), LeftLegOverlaySkin.FRONT.getHeight());
                    rightLegs = Bitmap.createBitmap(personBitmap, RightLegOverlaySkin.FRONT.getStartX(), RightLegOverlaySkin.FRONT.getStartY(), RightLegOverlaySkin.FRONT.getWidth(), RightLegOverlaySkin.FRONT.getHeight());

                }

                final BitmapDrawable imageHead = new BitmapDrawable(heads);
                imageHead.setAntiAlias(false);
                imageHead.setDither(false);
                imageHead.setFilterBitmap(false);
                head.setImageDrawable(imageHead);

                final BitmapDrawable imageLeftArm = new BitmapDrawable(leftArms);
                imageLeftArm.setAntiAlias(false);
                imageLeftArm.setDither(false);
                imageLeftArm.setFilterBitmap(false);
                leftArm.setImageDrawable(imageLeftArm);

                final BitmapDrawable imageRightArm = new BitmapDrawable(rightArms);
                imageRightArm.setAntiAlias(false);
                imageRightArm.setDither(false);
                imageRightArm.setFilterBitmap(false);
                rightArm.setImageDrawable(imageRightArm);

                final BitmapDrawable imageBody = new BitmapDrawable(bodys);
                imageBody.setAntiAlias(false);
                imageBody.setDither(false);
                imageBody.setFilterBitmap(false);
                bodyPre.setImageDrawable(imageBody);

                final BitmapDrawable imageLeftLeg = new BitmapDrawable(leftLegs);
                imageLeftLeg.setAntiAlias(false);
                imageLeftLeg.setDither(false);
                imageLeftLeg.setFilterBitmap(false);
                leftLeg.setImageDrawable(imageLeftLeg);

                final BitmapDrawable imageRightLeg = new BitmapDrawable(rightLegs);
                imageRightLeg.setAntiAlias(false);
                imageRightLeg.setDither(false);
                imageRightLeg.setFilterBitmap(false);
                rightLeg.setImageDrawable(imageRightLeg);

                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Overlay parts map one to one: head to HAT, body to JACKET, legs to their
                        // overlays, arms to sleeves, with Alex sleeves for Alex skins.
                        openBodyPartDialogue(BodyPart.HAT);
                        dialog.dismiss();
                    }
                });

                rightArm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isAlexSkin) {
                            openBodyPartDialogue(BodyPart.RIGHT_SLEEVE);
                        } else {
                            openBodyPartDialogue(BodyPart.ALEX_RIGHT_SLEEVE);
                        }
                        dialog.dismiss();
                    }
                });

                bodyPre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBodyPartDialogue(BodyPart.JACKET);
                        dialog.dismiss();
                    }
                });

                leftArm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isAlexSkin) {
                            openBodyPartDialogue(BodyPart.LEFT_SLEEVE);
                        } else {
                            openBodyPartDialogue(BodyPart.ALEX_LEFT_SLEEVE);
                        }
                        dialog.dismiss();
                    }
                });

                rightLeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBodyPartDialogue(BodyPart.RIGHT_LEG_OVERLAY);
                        dialog.dismiss();
                    }
                });

                leftLeg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBodyPartDialogue(BodyPart.LEFT_LEG_OVERLAY);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        dialog.show();
    }

    /**
     * Logs the erase action, switches to the eraser and counts one action toward the interstitial.
     */
    public void eraserPicked(View view) {
        EventBus.getDefault().post(new AnalyticEvent(MainActivity.ACTION_ERASE, ""));
        setTool(Tool.ERASER);
        checkForAds();
    }

    /**
     * Unlike the other tool handlers, choosing the pencil posts no analytics event and is not
     * counted by checkForAds.
     */
    public void pencilPicked(View view) {
        setTool(Tool.PENCIL);
    }

    /**
     * Counts toward checkForAds before the dialog opens, then shows the palette from
     * R.array.editing_colors with the grid's current color preselected, so the grid must already
     * exist. The dialog closes itself on a choice, and the listener applies the color through
     * setColor without looking at positiveResult.
     */
    public void pickColor(View view) {
        EventBus.getDefault().post(new AnalyticEvent(MainActivity.ACTION_SELECT_COLOR, ""));
        checkForAds();
        new SpectrumDialog.Builder(this)
                .setColors(R.array.editing_colors)
                .setSelectedColor(pixelGridView.getCurrentColor())
                .setDismissOnColorSelected(true)
                .setOutlineWidth(2)
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(boolean positiveResult, @ColorInt int color) {
                        setColor(color);
                    }
                }).build().show(getSupportFragmentManager(), "tag");
    }

    /**
     * No closes the editor without saving; Yes moves on to the name prompt in saveImageToGallery.
     * The dialog is cancelable, so backing out of it keeps the editor open with edits intact.
     */
    private void showSavingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.save_skin)
                .setMessage(R.string.would_you_like_save_modified_skin)
                .setCancelable(true)
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                EditGamePersonActivity.this.finish();
                            }
                        })
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveImageToGallery();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks for a file name and writes personBitmap as PNG. On Android Q and later it inserts a
     * MediaStore image entry under Pictures and streams into its URI; earlier versions write into
     * a custom folder under external storage and ask the media scanner to index it. Success leads
     * to showSucceedDialog, which finishes the activity; failure shows a toast and keeps the
     * editor open. No here finishes without saving.
     */
    private void saveImageToGallery() {

        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        lp.setMarginStart(15);
        lp.setMarginEnd(15);
        lp.leftMargin = 15;
        lp.rightMargin = 15;
        input.setLayoutParams(lp);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.enter_skin_name)
                .setView(input, 50, 0, 50, 0)
                .setCancelable(true)
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                EditGamePersonActivity.this.finish();
                            }
                        })
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String inputText = input.getText().toString();
                        // A blank field falls back to custom_edited and .png is always appended:
                        // typing snow saves snow.png, typing snow.png saves snow.png.png, an empty
                        // field saves custom_edited.png.
                        String name = inputText.isEmpty() ? "custom_edited" : inputText;
                        name = name + ".png";
                        // Starts true and is cleared by any failing step, so success is reported
                        // only when every step of the write completed.
                        boolean saved = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues resolvableContentValues = new ContentValues();
                            resolvableContentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                            resolvableContentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                            // RELATIVE_PATH places the entry under the shared Pictures collection;
                            // the column exists only from Q on, hence the version check.
                            resolvableContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                            Uri externalContent = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                            ContentResolver resolver = getContentResolver();
                            // insert returns null when no entry can be created, which counts as a
                            // failed save.
                            Uri uri = resolver.insert(externalContent, resolvableContentValues);
                            if (uri != null) {
                                // Any exception while opening, compressing or closing the stream
                                // marks the save as failed.
                                try {
                                    OutputStream imageOut = getContentResolver().openOutputStream(uri);
                                    // PNG is lossless, so the quality value of 100 does not change
                                    // the file.
                                    personBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut);
                                    imageOut.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    saved = false;
                                }
                            } else {
                                saved = false;
                            }
                        } else {
                            String packageName = getPackageName();
                            // Target folder is external storage, then the package name, then
                            // custom, created with any missing parents; FileOutputStream
                            // overwrites an existing file of the same name.
                            File path = new File(Environment.getExternalStorageDirectory() + "/" + packageName + "/custom/");
                            FileOutputStream outStream = null;
                            try {
                                if (!path.exists()) {
                                    path.mkdirs();
                                }
                                File of = new File(path, name);
                                outStream = new FileOutputStream(of);
                                personBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                                try {
                                    outStream.close();
                                    // The broadcast asks the media scanner to add the written file
                                    // so gallery apps can list it.
                                    EditGamePersonActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(of)));

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    saved = false;
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                saved = false;
                            }
                        }
                        if (saved) {
                            showSucceedDialog();
                        } else {
                            Toast.makeText(EditGamePersonActivity.this, getString(R.string.problem_save_skin), Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Logs the save with the character's resource name, then shows a dialog that cannot be
     * cancelled, so Ok is the only way out; Ok posts an interstitial event and finishes the
     * activity.
     */
    private void showSucceedDialog() {
        EventBus.getDefault().post(new AnalyticEvent(MainActivity.ACTION_EDIT_SAVE, mGamePerson.getResourceName()));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.important_message)
                .setMessage(R.string.skin_was_saved_to_gallery)
                .setCancelable(false)
                .setNeutralButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                EventBus.getDefault().post(new ShowInterstitialEvent());
                                dialog.cancel();
                                EditGamePersonActivity.this.finish();
                            }
                        })
        ;
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Switches to the color picker tool; logged and counted like the eraser.
     */
    public void colorPickerPicked(View view) {
        EventBus.getDefault().post(new AnalyticEvent(MainActivity.ACTION_PICK_COLOR, ""));
        setTool(Tool.COLOR_PICKER);
        checkForAds();
    }

    /**
     * Counts tool and color actions and posts an interstitial event on the call after the counter
     * reaches MAX_FREE_ACTIONS, then starts over. From 0, calls one to five raise it to 5, and the
     * sixth call sees 5, posts the event and resets to 0, so every sixth counted action triggers
     * one.
     */
    private void checkForAds() {
        if (currentAction == MAX_FREE_ACTIONS) {
            EventBus.getDefault().post(new ShowInterstitialEvent());
            currentAction = 0;
        } else {
            currentAction++;
        }
    }
}
