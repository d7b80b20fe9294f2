// Test support, not app code: Robolectric 4.18's ShadowWallpaperManager names this API 36 class in
// its method signatures, and the SDK 35 android-all jar the tests run on lacks it, so loading
// WallpaperManager fails. An empty class under the name lets the shadow load.
package android.app.wallpaper;

/**
 * Left empty on purpose: only the class name has to resolve.
 */
public final class WallpaperDescription {
}
