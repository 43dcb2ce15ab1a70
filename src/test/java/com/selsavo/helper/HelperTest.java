/*
 * Robolectric tests for the install-referrer receiver and the share helper. Referrer tests send
 * the store broadcast, drain the main looper and read back the stored tracking id. Share tests
 * check the chooser and send intents that the helper starts.
 */
package com.selsavo.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String receive(String referrer) {
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        // Delivery is queued on the main looper, so without idling here the receiver would not
        // have run before the read.
        shadowOf(Looper.getMainLooper()).idle();
        return InstallReferrerReceiver.getTrackingId(context);
    }

    @Test
    public void storesTrackingIdFromStoreBroadcast() {
        // Before any broadcast the stored id reads back as an empty string.
        assertEquals("", InstallReferrerReceiver.getTrackingId(context));
        assertEquals("abc", receive("utm_source=x&tracking_id=abc"));
    }

    @Test
    public void referrerRules() {
        // All three calls share one application, so "abc" from the first call carries forward. The
        // test expects an encoded referrer to be decoded and the first tracking_id to be kept. It
        // also expects an empty value, a value containing '=' and malformed escapes to leave the
        // stored id unchanged.
        assertEquals("abc", receive("tracking_id%3Dabc%26tracking_id%3Ddef"));
        assertEquals("abc", receive("tracking_id=&tracking_id=a=b"));
        assertEquals("abc", receive("tracking_id=%zz"));
    }

    private Intent share(String imagePath) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeShare.share(activity, "Title", "Subject", "Text", imagePath);
        // Returns the chooser intent the helper passed to startActivity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Title", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }

    @Test
    public void sharesText() {
        // With a null image path only text is shared.
        assertEquals("text/plain", share(null).getType());
    }

    @Test
    public void sharesImageThroughProvider() {
        Intent send = share(new File(context.getCacheDir(), "shot.png").getPath());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The cache-dir file path is expected as a content URI under the provider authority, not a
        // file path.
        assertEquals("content://com.selsavo.HillClimber.provider/cache/shot.png", uri.toString());
    }
}
