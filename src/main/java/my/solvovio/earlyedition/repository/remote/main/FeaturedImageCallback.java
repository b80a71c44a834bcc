/*
 * Callback that reports whether a featured image should be downloaded, the downloaded bitmap, or a
 * failure message.
 */
package my.solvovio.earlyedition.repository.remote.main;

import android.graphics.Bitmap;

public interface FeaturedImageCallback {
        public void onSuccess(boolean shouldDownload, String imageUrl, String checkSum);
        public void onSuccessDownload(Bitmap img);
        public void onFailed(String message);
    }
