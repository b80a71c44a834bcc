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
 * The device's side: the system attaches a manifest provider with its manifest entry
 * (grantUriPermissions, meta-data); Robolectric's setupContentProvider(class, authority) passes an
 * empty ProviderInfo, which FileProvider refuses. Its own entry is looked up by the authority.
 */
@Implements(FileProvider.class)
public class ShadowFileProvider {
    @RealObject
    private FileProvider realProvider;

    @Implementation
    protected void attachInfo(Context context, ProviderInfo info) {
        ProviderInfo declared = context.getPackageManager().resolveContentProvider(info.authority, PackageManager.GET_META_DATA);
        reflector(FileProviderReflector.class, realProvider).attachInfo(context, declared != null ? declared : info);
    }

    @ForType(FileProvider.class)
    interface FileProviderReflector {
        @Direct
        void attachInfo(Context context, ProviderInfo info);
    }
}
