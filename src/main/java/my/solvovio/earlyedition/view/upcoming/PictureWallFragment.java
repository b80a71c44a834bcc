/*
 * Fragment that shows a featured background image and keeps it up to date. On creation it shows
 * the image stored at App.instance.getPhotoFileName(), or the bundled dash_bg if none can be
 * loaded. It then sends the saved checksum to FeaturedImageService. When a newer image is
 * reported, Picasso downloads it into a Target from getTarget. That Target saves the bitmap as a
 * JPEG under filesDir/unimasnowdir, replaces the previous file, and records the file name,
 * checksum and a shouldChange flag in three SharedPreferences files. Results come back through
 * ImageCallback.onFinish, whose subscriptions are held in a CompositeDisposable that onDestroy
 * disposes.
 */
package my.solvovio.earlyedition.view.upcoming;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.repository.remote.main.FeaturedImageCallback;
import my.solvovio.earlyedition.repository.remote.main.FeaturedImageService;

public class PictureWallFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    Context context;
    ImageCallback callback;
    ImageView imgFeatured;
    SpinKitView imgProgressbar;
    FrameLayout imgWrapper;
    SharedPreferences imageSourcePreferences;
    SharedPreferences checkSumPreferences;
    SharedPreferences changeImagePrefs;
    boolean newImage = false;
    Handler mHandler;
    Runnable mRunnable;
    Target target;
    Observable observable;
    Observer observer;
    FeaturedImageService featuredImageService;
    String photoPath = null;
    /**
     * Collects every subscription made in setFeaturedImage and onFinish so that onDestroy can
     * cancel them together.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    int widthPixels = 0;
    int heightPixels = 0;

    public PictureWallFragment() {}

    public static PictureWallFragment newInstance() {
        return new PictureWallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Init
        context = getContext();
        featuredImageService = new FeaturedImageService();
        mHandler = new Handler();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_picture_wall, container, false);
        imgFeatured = view.findViewById(R.id.img_context);
        ImageView imgArrow = view.findViewById(R.id.img_arrow);
        imgProgressbar = view.findViewById(R.id.img_wall_progressbar);
        imgWrapper = view.findViewById(R.id.img_wrapper);

        // get screen's height and width
        widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;

        // Check cached photo first, fall back to the bundled background
        Drawable cachedImage = null;
        try{
            // createFromPath returns null when the file is missing or cannot be decoded, which
            // selects the bundled fallback below.
            cachedImage = Drawable.createFromPath(App.instance.getPhotoFileName());
        }catch (Exception e){
            Log.e("PictureWallFragment", String.valueOf(e.getLocalizedMessage()));
            e.printStackTrace();
        }

        if (cachedImage != null){
            imgFeatured.setImageDrawable(cachedImage);
        }else{
            Picasso.get().load(R.drawable.dash_bg).into(imgFeatured);
        }

        callback = new ImageCallback() {
            @Override
            public void onFinishCheck(boolean success, String picasso_url, String checksum) {
                // Like onSuccess in checkFeaturedImage, this stores the download through a Target
                // built for the new checksum.
                if (success){
                    // start downloading the new image
                    Picasso.get().load(picasso_url).into(getTarget(checksum));
                }
            }

            @Override
            public void onFinish(boolean success) {
                if (success){
                    // Nothing happens unless setImageFirst has already stored an observable in the
                    // field.
                    if (observable == null)
                        return;
                    // updateUi runs only when the observable completes; observeOn puts that work
                    // on the main thread.
                    Disposable disposable = observable
                            .doOnComplete(() -> updateUi())
                            .subscribe();
                    PictureWallFragment.this.disposable.add(disposable);
                }
            }
        };

        // A failure here, such as no attached activity, only prints a stack trace so the view is
        // still returned.
        try{
            checkFeaturedImage();
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            imgArrow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bounce));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }

    private void updateUi() {
        imgFeatured.setVisibility(View.VISIBLE);
        imgProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("here", "enter");
        try{
            if (disposable != null && !disposable.isDisposed()){
                disposable.dispose();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private Observable<String> setImageFirst(){
        // Each emission also stores the path in photoPath as a side effect. The work runs on the
        // io scheduler and its results are delivered on the main thread.
        observable = Observable.create(emitter -> {
            emitter.onNext(photoPath = App.instance.getPhotoFileName());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    private void setFeaturedImage() {
        Disposable disposable = observable
                .doOnComplete(this::updateUi)
                .subscribe();
        this.disposable.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails at once instead
        // of later.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    // interface
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }

    // functions
    private void checkFeaturedImage() throws Exception {
        checkSumPreferences = getActivity().getSharedPreferences("currentCheckSum", Context.MODE_PRIVATE);
        // When no checksum has been saved yet, the fallback string given here is sent instead.
        String savedChecksum = checkSumPreferences.getString("imageCheckSum", "000");

        featuredImageService.checkImageDownloadStatusRetrofit(context, savedChecksum, new FeaturedImageCallback() {
            @Override
            public void onSuccess(boolean success, String picasso_url, String checksum) {
                if (success) {
                    // Picasso holds Targets only weakly, so keeping this one in a field stops it
                    // from being collected before the download finishes.
                    target = getTarget(checksum);
                    Picasso.get().load(picasso_url).into(target);
                }
            }

            @Override
            public void onSuccessDownload(Bitmap bitmap) {
                // Reports success without touching the returned bitmap.
                callback.onFinish(true);
            }

            @Override
            public void onFailed(String error) {
                callback.onFinish(false);
            }
        });
    }

    interface ImageCallback{
        void onFinishCheck(boolean success, String picasso_url, String checksum);
        void onFinish(boolean success);
    }

    /**
     * Maps only the exact DisplayMetrics constants to bucket names, so both LOW and MEDIUM give
     * mdpi and TV gives hdpi. Any other value, such as 420 dpi, gives unknown.
     */
    public static String getDensityBucket(Resources resources) {
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        String bucket;

        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
                bucket = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                bucket = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                bucket = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                bucket = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                bucket = "xxxhdpi";
                break;
            case DisplayMetrics.DENSITY_TV:
                bucket = "hdpi";
                break;
            default:
                bucket = "unknown";
        }
        return bucket;
    }

    private boolean createDirectoryAndSaveFile(Bitmap imageToSave) {

        try{
            // This preference object is also used at the end to record the new name. If
            // getActivity fails here, that later edit throws and the method returns false. Any
            // failure in the deletion step is only printed, and saving goes on.
            imageSourcePreferences = getActivity().getSharedPreferences("bgImageName", Context.MODE_PRIVATE);
            String oldFileName = imageSourcePreferences.getString("defaultFileName", "000");
            File oldFile = new File(new File(context.getFilesDir() + "/unimasnowdir/"), oldFileName);
            if (oldFile.exists()){
                oldFile.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The name is the current time in milliseconds followed by .jpg, so each saved download
        // gets a new file name.
        String newFileName = System.currentTimeMillis() + ".jpg";

        File direct = new File(context.getFilesDir() + "/unimasnowdir");
        // mkdirs also creates any missing parents; its boolean result is not checked, so a failure
        // shows up only when the stream opens.
        if (!direct.exists()) {
            Log.i("volley 3 :", "dir not yet exist...");
            File wallpaperDirectory = new File(context.getFilesDir() + "/unimasnowdir/");
            try {
                wallpaperDirectory.mkdirs();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        File fileToBeUsed = new File(new File(context.getFilesDir() + "/unimasnowdir/"), newFileName);
        try {
            // try-with-resources closes the stream even if compress throws; quality 100 is the
            // highest JPEG setting.
            try (FileOutputStream fout = new FileOutputStream(fileToBeUsed)) {
                imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
            }
            SharedPreferences.Editor editor;
            editor = imageSourcePreferences.edit();
            // The new name is recorded only after the file has been written, so the preference
            // never points at a file that failed to save.
            editor.putString("defaultFileName", newFileName);
            editor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * The checksum is captured so it is saved only after the bitmap is on disk. The order is file,
     * then checksum, then the shouldChange flag, then onFinish(true). Saving the checksum first
     * would let the next check skip an image that was never stored.
     */
    public Target getTarget(final String checksum) {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                boolean success = createDirectoryAndSaveFile(bitmap);
                if (success){

                    try {
                        checkSumPreferences = getActivity().getSharedPreferences("currentCheckSum", Context.MODE_PRIVATE);
                        SharedPreferences.Editor checkSumEditor;
                        checkSumEditor = checkSumPreferences.edit();
                        checkSumEditor.putString("imageCheckSum", checksum);
                        checkSumEditor.apply();

                        changeImagePrefs = getActivity().getSharedPreferences("checkImage", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor;
                        editor = changeImagePrefs.edit();
                        editor.putBoolean("shouldChange", true);
                        editor.apply();
                        callback.onFinish(true);

                    }catch (Exception e){
                        e.printStackTrace();
                        callback.onFinish(false);
                    }
                }else{
                    callback.onFinish(false);
                }

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Only logs, with no callback, so a failed download never reaches onFinish.
                Log.e("picasso dwnld :", e.toString());
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.e("error :", "here");
            }
        };
    }
}
