/*
 * Lists every GamePerson and loads its images from the app's assets. Previews come from the p
 * folder as Drawables and full images from the s folder as Bitmaps. Both files are named after the
 * person's resourceName plus .png.
 */
package com.brilavel.minecraft.christmas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import com.brilavel.minecraft.christmas.data.GamePerson

object FilesManager {

    /**
     * The order follows the enum's declaration order.
     */
    fun mainData(): List<GamePerson> = GamePerson.values().toList()

    //DRAWABLE GETTER
    fun getDrawable(context: Context, person: GamePerson): Drawable =
        context.assets.open(previewPath(person)).use { Drawable.createFromStream(it, null) }

    //BITMAP GETTER
    fun getBitmap(context: Context, person: GamePerson): Bitmap =
        context.assets.open(sourcePath(person)).use { BitmapFactory.decodeStream(it) }

    fun previewPath(person: GamePerson) = "p/" + person.resourceName + ".png"
    fun sourcePath(person: GamePerson) = "s/" + person.resourceName + ".png"
    /**
     * Gives the file name without a folder, so a resourceName of tree gives tree.png.
     */
    fun getName(person: GamePerson) = person.resourceName + ".png"
}
