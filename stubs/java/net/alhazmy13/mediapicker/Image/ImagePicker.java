// Stand-in for the unserved library alhazmy13 MediaPicker: only the members this app calls.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Starts {@link ImageActivity} for a result. The chosen image comes back to the activity's
 * onActivityResult with request code {@link #IMAGE_PICKER_REQUEST_CODE} and its file path in the
 * string list extra {@link #EXTRA_IMAGE_PATH}.
 */
public class ImagePicker {

    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public enum Mode { CAMERA, GALLERY }

    public enum ComperesLevel {
        MEDIUM(50);

        final int quality;

        ComperesLevel(int quality) {
            this.quality = quality;
        }
    }

    /** DEFAULT is the app's own pictures folder (external if there is one, else internal). */
    public enum Directory { DEFAULT }

    public enum Extension {
        PNG(Bitmap.CompressFormat.PNG, ".png");

        final Bitmap.CompressFormat format;
        final String suffix;

        Extension(Bitmap.CompressFormat format, String suffix) {
            this.format = format;
            this.suffix = suffix;
        }
    }

    public static class Builder {

        private final Activity activity;
        private final Intent intent;

        public Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(activity, ImageActivity.class);
        }

        public Builder mode(Mode mode) {
            intent.putExtra(ImageActivity.MODE, mode);
            return this;
        }

        public Builder compressLevel(ComperesLevel level) {
            intent.putExtra(ImageActivity.COMPRESS, level);
            return this;
        }

        /** DEFAULT being the only directory, ImageActivity always writes there. */
        public Builder directory(Directory directory) {
            return this;
        }

        public Builder extension(Extension extension) {
            intent.putExtra(ImageActivity.EXTENSION, extension);
            return this;
        }

        /** The image is scaled down, keeping its proportions, to fit width x height. */
        public Builder scale(int width, int height) {
            intent.putExtra(ImageActivity.WIDTH, width);
            intent.putExtra(ImageActivity.HEIGHT, height);
            return this;
        }

        public Builder allowMultipleImages(boolean allow) {
            intent.putExtra(ImageActivity.MULTIPLE, allow);
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            intent.putExtra(ImageActivity.DEBUG, debug);
            return this;
        }

        public void build() {
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
