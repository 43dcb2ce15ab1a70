/*
 * Builds an ACTION_SEND intent from an optional subject, text and image path, then opens a system
 * chooser with the given title. An image path makes the share image/png; otherwise it is
 * text/plain.
 */
package com.selsavo.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class NativeShare {

    public static void share(Context context, String title, String subject, String text, String imagePath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        if (subject != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (imagePath != null) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(imagePath));
            } else {
                uri = Uri.parse("file://" + imagePath);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/png");
        } else {
            shareIntent.setType("text/plain");
        }
        context.startActivity(Intent.createChooser(shareIntent, title));
    }
}
