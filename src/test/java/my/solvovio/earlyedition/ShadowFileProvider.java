package my.solvovio.earlyedition;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's side: the system attaches a content provider with its manifest entry (for a
 * FileProvider, grantUriPermissions); Robolectric's setupContentProvider(class, authority) hands
 * it a bare one.
 */
@Implements(FileProvider.class)
public class ShadowFileProvider {

    @RealObject
    private FileProvider real;

    @Implementation
    protected void attachInfo(Context context, ProviderInfo info) {
        ProviderInfo declared = context.getPackageManager().resolveContentProvider(info.authority, PackageManager.GET_META_DATA);
        reflector(Reflector.class, real).attachInfo(context, declared != null ? declared : info);
    }

    @ForType(FileProvider.class)
    interface Reflector {
        @Direct
        void attachInfo(Context context, ProviderInfo info);
    }
}
