// Stand-in for the unserved library alhazmy13 MediaPicker: only the members this app calls.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE, which hands back a
 * thumbnail) for an image, scales each one to fit the requested size, writes it in the chosen
 * format and quality to the directory, and returns the file paths as
 * {@link ImagePicker#EXTRA_IMAGE_PATH}. It must be declared in the app manifest.
 */
public class ImageActivity extends Activity {

    static final String MODE = "mediapicker.mode";
    static final String COMPRESS = "mediapicker.compress";
    static final String EXTENSION = "mediapicker.extension";
    static final String WIDTH = "mediapicker.width";
    static final String HEIGHT = "mediapicker.height";
    static final String MULTIPLE = "mediapicker.multiple";
    static final String DEBUG = "mediapicker.debug";

    private static final String TAG = "ImageActivity";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick;
        if (getIntent().getSerializableExtra(MODE) == ImagePicker.Mode.CAMERA) {
            // The camera result here is only the thumbnail from the intent's data extra, unlike
            // the library, which has the camera write a full-size photo to a file.
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(MULTIPLE, false));
        }
        try {
            startActivityForResult(pick, PICK);
        } catch (RuntimeException e) {
            log("no app to pick an image: " + e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                for (Bitmap bitmap : bitmaps(data)) {
                    paths.add(save(scale(bitmap)).getAbsolutePath());
                }
            } catch (Exception e) {
                log("image not saved: " + e);
                paths.clear();
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            log("images: " + paths);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH, paths));
        }
        finish();
    }

    private List<Bitmap> bitmaps(Intent data) throws Exception {
        List<Bitmap> bitmaps = new ArrayList<>();
        Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (thumbnail instanceof Bitmap) {
            bitmaps.add((Bitmap) thumbnail);
            return bitmaps;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
        return bitmaps;
    }

    private Bitmap scale(Bitmap bitmap) {
        int width = getIntent().getIntExtra(WIDTH, 0);
        int height = getIntent().getIntExtra(HEIGHT, 0);
        if (width <= 0 || height <= 0 || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        float ratio = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    private File save(Bitmap bitmap) throws Exception {
        ImagePicker.Extension extension = (ImagePicker.Extension) getIntent().getSerializableExtra(EXTENSION);
        ImagePicker.ComperesLevel level = (ImagePicker.ComperesLevel) getIntent().getSerializableExtra(COMPRESS);
        if (extension == null) {
            extension = ImagePicker.Extension.PNG;
        }
        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            directory = new File(getFilesDir(), "Pictures");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File file = File.createTempFile("IMG_", extension.suffix, directory);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(extension.format, level != null ? level.quality : 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    private void log(String message) {
        if (getIntent().getBooleanExtra(DEBUG, false)) {
            Log.d(TAG, message);
        }
    }
}
