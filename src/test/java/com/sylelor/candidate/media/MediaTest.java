/*
 * Exercises the media gallery. A seeded video item opens in an outside viewer, and a captured
 * photo or video goes through the upload screen to the server. The reloaded grid then opens the
 * new item. capture fakes the camera, waits out the tap throttle, taps the button, feeds the bytes
 * back and returns the upload screen. galleryItem reads the server's gallery to check what was
 * stored under a title. Both tests start with one seeded item in the grid and expect two after the
 * upload.
 */
package com.sylelor.candidate.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylelor.candidate.AppTestCase;
import com.sylelor.candidate.R;
import com.sylelor.candidate.home.CoreActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MediaTest extends AppTestCase {

    @Test
    public void takesAPhotoForTheGalleryAndViewsIt() throws IOException {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        GridView grid = openGallery(home);

        // the seeded Vimeo video plays in the Vimeo app (or browser)
        grid.getChildAt(0).findViewById(R.id.videoPlayerBtn).performClick();
        Intent vimeo = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vimeo.getAction());
        assertEquals("https://vimeo.com/76979871", vimeo.getDataString());

        // A small 64x48 PNG is enough for the preview to decode and show a drawable.
        byte[] photo = png(64, 48);
        FileUploadActivity upload = capture(home, R.id.uploadImage, MediaStore.ACTION_IMAGE_CAPTURE, photo);
        ImageView preview = upload.findViewById(R.id.tempImageToTpload);
        waitFor("preview", () -> preview.getDrawable() != null);
        assertEquals("Tell us about this photo", ((TextView) upload.findViewById(R.id.tellUs)).getText().toString());
        ((TextView) upload.findViewById(R.id.imageTitle)).setText("Flat white");
        ((TextView) upload.findViewById(R.id.imageDescription)).setText("  Rosetta on a flat white  ");
        shadowOf(upload).clickMenuItem(R.id.doneUpload);

        // The upload screen finishes once the upload is done, and only then is the server asked
        // for the item.
        waitFor("uploaded", upload::isFinishing);
        JsonObject item = galleryItem("Flat white");
        assertEquals("gallery_images", item.get("type").getAsString());
        // The description was typed with leading and trailing spaces, and it is stored with them
        // trimmed.
        assertEquals("Rosetta on a flat white", item.get("description").getAsString());

        backTo(home);
        // The adapter count reaches two first and the grid's laid-out children follow later, so
        // each is awaited in turn.
        waitFor("gallery reloaded", () -> grid.getCount() == 2);
        waitFor("grid shows it", () -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.userGallaryItemImage).performClick();
        ViewPager pager = home.findViewById(R.id.mediaImagesGalleryPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Tapping the second grid item opens the pager at the same position, index 1.
        assertEquals(1, pager.getCurrentItem());
        waitFor("photo page", () -> texts(pager).contains("Flat white"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are really decoded: a thumbnail that is no picture fails to show
    public void recordsAVideoForTheGalleryAndPlaysIt() throws IOException {
        CoreActivity home = signIn("jane.doe", "Passw0rd!");
        GridView grid = openGallery(home);

        // These bytes only have to round-trip: the player's URL must later serve back exactly the
        // same bytes.
        byte[] video = "....ftypmp42 a short clip".getBytes();
        FileUploadActivity upload = capture(home, R.id.uploadVideo, MediaStore.ACTION_VIDEO_CAPTURE, video);
        assertEquals("Tell us about this video", ((TextView) upload.findViewById(R.id.tellUs)).getText().toString());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.videoPlayerBtn).getVisibility());
        ((TextView) upload.findViewById(R.id.imageTitle)).setText("Latte pour");
        shadowOf(upload).clickMenuItem(R.id.doneUpload);

        waitFor("uploaded", upload::isFinishing);
        JsonObject item = galleryItem("Latte pour");
        assertEquals("gallery_videos", item.get("type").getAsString());

        backTo(home);
        waitFor("gallery reloaded", () -> grid.getCount() == 2 && grid.getChildCount() == 2);
        View play = grid.getChildAt(1).findViewById(R.id.videoPlayerBtn);
        // The play button on the new item is wired up asynchronously, so the test waits for both
        // visibility and a click listener before tapping.
        waitFor("video ready", () -> play.getVisibility() == View.VISIBLE && play.hasOnClickListeners());
        play.performClick();
        VideoPlayActivity player = next(home, VideoPlayActivity.class);
        String url = player.getIntent().getStringExtra("url-to-load");
        // The player's URL names the uploaded item by its uuid, and fetching it returns the
        // captured bytes unchanged.
        assertTrue(url, url.contains(item.get("uuid").getAsString()));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
        player.findViewById(R.id.closeDialog).performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * Opens the media tab and waits until the grid holds only the seeded item. It returns the grid
     * so later waits can watch its counts.
     */
    private static GridView openGallery(CoreActivity home) {
        home.findViewById(R.id.navMedia).performClick();
        waitFor("gallery", () -> home.findViewById(R.id.userGallaeryGrid) != null
                && ((GridView) home.findViewById(R.id.userGallaeryGrid)).getChildCount() == 1);
        return home.findViewById(R.id.userGallaeryGrid);
    }

    /** Taps a capture button; the camera writes the photo or video, and the upload screen opens with it. */
    private static FileUploadActivity capture(CoreActivity home, int button, String action, byte[] content) {
        // installCamera comes before the tap so the capture intent has somewhere to go, and
        // answerCapture after it returns the content as the camera's result.
        installCamera(home, action);
        // the screen drops taps within a second of the last one (of its own clock, which starts with the test)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        home.findViewById(button).performClick();
        answerCapture(home, action, content);
        return next(home, FileUploadActivity.class);
    }

    /**
     * Searches the signed-in account's gallery on the server for an exact title. Items without a
     * title are skipped, and no match fails the test.
     */
    private static JsonObject galleryItem(String title) {
        for (JsonElement e : serverCall("jane.doe", "GET", "/core/api/v1/user_gallery/1", null)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("gallery")) {
            if (e.getAsJsonObject().has("title") && title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no gallery item " + title);
    }
}
