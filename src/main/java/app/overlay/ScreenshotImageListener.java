/*
 * Turns one captured screen frame into a JPEG file. When the reader reports a frame, it releases
 * the projection, detaches itself from the reader and takes the latest image. It copies the pixels
 * into a bitmap and writes them to the cache directory on API 29 and later, or to the image folder
 * otherwise. After writing, it broadcasts a media scan, schedules a StoreTask with the path and
 * shows the floating view again. At the end it releases the stream, bitmap, image and reader and
 * clears the reader field; an exception instead leads to postMainUpdate and a
 * cannot-take-screenshot message.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.qualedex.facecam.screen.recorder.FaceService;
import com.qualedex.facecam.screen.recorder.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.datastore.StoreTask;
import app.storage.FileUtils;
import app.util.AppUtils;

public final class ScreenshotImageListener implements ImageReader.OnImageAvailableListener {
    public final FaceService service;
    public ScreenshotImageListener(final FaceService service) {
        this.service = service;
    }
    @Override
    public final void onImageAvailable(final ImageReader imageReader) {
        final FaceService service = this.service;
        Intrinsics.checkNotNullParameter(imageReader, "reader");
        try {
            // Releasing the projection and removing this listener right away means later frames
            // from the same reader are not handled.
            service.releaseProjection(service.recordingStarted, service.screenshotProjectionCallback);
            final ImageReader imageReader2 = service.imageReader;
            if (imageReader2 != null) {
                imageReader2.setOnImageAvailableListener(null, null);
            }
            final ImageReader imageReader3 = service.imageReader;
            Image image;
            if (imageReader3 != null) {
                // acquireLatestImage drops older queued frames and may return null. In that case
                // nothing is written, but the reader is still closed below.
                image = imageReader3.acquireLatestImage();
            }
            else {
                image = null;
            }
            Bitmap bitmap;
            FileOutputStream stream;
            if (image != null) {
                Object directory;
                if (FileUtils.isApi29OrLater()) {
                    directory = service.getCacheDir();
                }
                else {
                    final File file = new File(AppUtils.getImagePath(service));
                    // ensureSaveDirectory is tried only when the folder is missing and mkdirs
                    // fails. If it also fails, the user is told and the image and reader are
                    // closed.
                    if (!file.exists() && !file.mkdirs() && !FaceService.ensureSaveDirectory(service, AppUtils.getImagePath(service))) {
                        final String message = service.getString(R.string.cannot_take_screenshot);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        FileUtils.showToast(Toast.LENGTH_SHORT, service, message);
                        image.close();
                        imageReader3.close();
                        service.imageReader = null;
                        return;
                    }
                    directory = file.getAbsolutePath();
                }
                final String fileName = FileUtils.generateTimestampName();
                // directory is a File on API 29 and later and a String otherwise; the
                // concatenation uses its path text in both cases.
                final String imagePath = directory + "/" + fileName + ".jpg";
                final Image.Plane[] planes = image.getPlanes();
                final ByteBuffer buffer2 = planes[0].getBuffer();
                final int pixelStride = planes[0].getPixelStride();
                // Row padding in bytes; the bitmap is widened so the padded rows fit
                final int rowPadding = planes[0].getRowStride() - imageReader.getWidth() * pixelStride;
                final Point point = new Point();
                final WindowManager windowManager = service.windowManager;
                if (windowManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                    throw null;
                }
                windowManager.getDefaultDisplay().getRealSize(point);
                // Example: width 1080, pixel stride 4 and row stride 4352 give rowPadding 32
                // bytes, so the bitmap is 1080 + 8 = 1088 pixels wide and holds each padded row as
                // copyPixelsFromBuffer expects.
                bitmap = Bitmap.createBitmap(imageReader.getWidth() + rowPadding / pixelStride, imageReader.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer2);
                FileDescriptor fd;
                // Paths that need document access are written through a file descriptor
                if (!FileUtils.isApi29OrLater() && FileUtils.isPathOnSdCard(service, imagePath)) {
                    // The parent folder is resolved to a document tree, and the existing file is
                    // looked up there by name. A missing tree or file makes checkNotNull throw,
                    // which is caught and leaves fd null.
                    final DocumentFile tree = FileUtils.findDocumentFileForPath(service, FileUtils.getParentPath(imagePath));
                    DocumentFile documentFile;
                    if (tree != null) {
                        documentFile = tree.findFile(FileUtils.getLastPathSegment(imagePath));
                    }
                    else {
                        documentFile = null;
                    }
                    try {
                        final ContentResolver contentResolver = service.getContentResolver();
                        Intrinsics.checkNotNull(documentFile);
                        final ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(documentFile.getUri(), "w");
                        Intrinsics.checkNotNull(openFileDescriptor);
                        fd = openFileDescriptor.getFileDescriptor();
                    }
                    catch (Exception ex) {
                        // Any failure to open the descriptor falls back to writing by plain path.
                        fd = null;
                    }
                }
                else {
                    fd = null;
                }
                if (fd != null) {
                    stream = new FileOutputStream(fd);
                }
                else {
                    stream = new FileOutputStream(imagePath);
                }
                // Quality 100 is the JPEG maximum; the result of compress is not checked.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                final File imageFile = new File(imagePath);
                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(imageFile));
                // The scan broadcast asks the media scanner to index the new file.
                service.sendBroadcast(intent);
                FileUtils.runOffMainThread(new StoreTask(service, 1, imagePath));
                final View floatingView = service.floatingView;
                if (floatingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("floatingView");
                    throw null;
                }
                // floatingView and windowManager must be initialised; otherwise the exception
                // thrown is caught below and reported as a failed screenshot.
                FileUtils.showView(floatingView);
            }
            else {
                bitmap = null;
                stream = null;
            }
            // Cleanup runs in order: stream, bitmap, image, reader. Recycling the bitmap frees its
            // pixel memory once it has been compressed.
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (final IOException ex2) {
                    ex2.printStackTrace();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (image != null) {
                image.close();
            }
            final ImageReader imageReader4 = service.imageReader;
            if (imageReader4 != null) {
                imageReader4.close();
            }
            // Clearing the field leaves the service with no reader, so the next capture has to set
            // a new one.
            service.imageReader = null;
        }
        catch (final Exception ex3) {
            // Any exception from the steps above ends here: postMainUpdate runs and the
            // cannot_take_screenshot message is shown.
            service.postMainUpdate();
            final String message = service.getString(R.string.cannot_take_screenshot);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            FileUtils.showMessage(service, message);
        }
    }
}
