/*
 * Keeps app-wide settings in mutable static fields, plus helpers for the database and for
 * backgrounds. restoreDatabase deletes wis.db under the app's databases directory, then writes a
 * zip held in memory to that same file; deleteDatabaseFile and databaseExists rebuild the
 * identical path each time. setRandomBackground hands off to a gradient or a photo loader. Each
 * loader turns a position number into a name, loads it with Glide behind a placeholder and returns
 * the position it used, so the caller can show that background again.
 */
package app.quotes;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.galnonia.torvevio.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.zip.ZipInputStream;

/**
 * Shared settings, database restore from a zip, and background image loading.
 */
public abstract class BackgroundUtils {

    public static boolean dbReady = false;
    /**
     * Written by setGradientBackground only when it picks a gradient at random, and by
     * setPhotoBackground on every call, so it holds either the last photo used or the last
     * randomly chosen gradient.
     */
    public static int currentBackground = 1;
    public static String quotesFolder = "quotes";
    public static String cdnBaseUrl = "https://quotes-storage.example/";
    public static String cdnBaseUrlAlt = "https://quotes-storage.example/";
    public static final String cdnPrefix = "cdn.";
    public static String cdnPath = "";
    public static final String articlesFolder = "articles";

    public static int pageSize = 10;

    public static boolean loadStarted = false;

    public static boolean loadFinished = false;

    public static boolean updateAvailable = false;

    public static boolean syncInProgress = false;

    public static boolean refreshNeeded = false;

    public static boolean dialogShown = false;

    public static String imageSizeSpec = "1@300";

    public static int maxContentRating = 12;

    public static int selectedIndex = 0;

    /** Remote switches: online photo sources, rating, image servers. */
    public static boolean unsplashEnabled = false;
    public static boolean pixabayEnabled = false;
    public static boolean ratingEnabled = false;
    public static boolean randomServerEnabled = false;
    public static boolean randomNotServerEnabled = false;
    public static boolean cdnEnabled = false;
    public static boolean useAltUrl = false;

    public static int quoteSetIndex = 0;

    public static final String[] fontFiles = {"aleo.otf", "antonio.ttf", "appletea.ttf", "helvetican.ttf", "azoft.ttf", "bebas.otf", "blenda.otf", "comfortaa.ttf", "crimson.ttf", "cunia.ttf", "dancingscript.otf", "dephion.otf", "graduate.ttf", "greatvibes.ttf", "jamesstroker.ttf", "kavon_font.ttf", "limerock.ttf", "lusia.ttf", "merriweathersans.otf", "ontel.ttf", "oswald.ttf", "platnomor.ttf", "raleway.ttf", "sansation.ttf", "scada.ttf", "spartanmb.otf", "trocchi.otf", "yesteryear.ttf"};

    /**
     * Extract and restore the db from a local zip byte array into databases folder.
     */
    public static boolean restoreDatabase(Context context, byte[] zipBytes) {
        boolean result = false;
        // A null array returns false before anything is deleted, so the existing database
        // survives; every other input deletes it first, even before the bytes are opened as a zip.
        if (zipBytes == null) return false;
        try {
            deleteDatabaseFile(context);

            // Extract zip from bytes
            InputStream bais = null;
            ZipInputStream zipIn = null;
            try {
                bais = new ByteArrayInputStream(zipBytes);
                zipIn = new ZipInputStream(new BufferedInputStream(bais));
            } catch (Exception e) {
                Utils.logException(e);
                // Error is not an Exception, so this escapes the outer catch and reaches the
                // caller instead of turning into a false result.
                throw new Error("Failed to read bytes++++");
            }

            String targetPath = context.getApplicationInfo().dataDir + "/databases/";
            String fullDbString = targetPath + "wis.db";
            try {
                // Starts true, but a zip with no entries (or bytes that are no zip) turns it false
                // below: the old database has already been deleted and nothing replaced it.
                result = true;
                int entries = 0;
                byte[] buffer = new byte[2048];
                while (zipIn.getNextEntry() != null) {
                    entries++;
                    // Each entry opens the same target without append, truncating it, so only the
                    // last entry's bytes remain; for a zip holding entries A then B, entries ends
                    // at 2, result stays true and wis.db holds B.
                    FileOutputStream fos = new FileOutputStream(fullDbString);
                    try {
                        int count;
                        while ((count = zipIn.read(buffer)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                        zipIn.closeEntry();
                    } catch (Exception e) {
                        Utils.logException(e);
                        // A failed entry clears result for good; later entries still run, and a
                        // later successful copy does not set it back to true.
                        result = false;
                    } finally {
                        fos.close();
                    }
                }
                if (entries == 0) result = false;
            } catch (Exception e) {
                result = false;
                Utils.logException(e);
            } finally {
                try {
                    if (bais != null) bais.close();
                    if (zipIn != null) zipIn.close();
                } catch (Exception e) {
                    result = false;
                    Utils.logException(e);
                }
            }
        } catch (Exception e) {
            // Reached only by failures outside the inner blocks, such as building the target path,
            // which happen before result is set to true, so the method then returns false.
            Utils.logException(e);
        }
        return result;
    }

    public static void deleteDatabaseFile(Context context) {
        try {
            String targetPath = context.getApplicationInfo().dataDir + "/databases/";
            String fullDbString = targetPath + "wis.db";
            // The existence check skips deleteDatabase when no file is there; any failure is
            // logged and the method returns normally.
            if (databaseExists(context)) {
                context.deleteDatabase(fullDbString);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public static boolean databaseExists(Context context) {
        try {
            String targetPath = context.getApplicationInfo().dataDir + "/databases/";
            String fullDbString = targetPath + "wis.db";
            File dbFile = new File(fullDbString);
            return dbFile.exists();
        } catch (Exception e) {
            Utils.logException(e);
            return false;
        }
    }

    public static int setRandomBackground(Context context, AppCompatImageView imageView, int retPos, boolean fromGrad) {
        // Returned unchanged when imageView is null, since neither loader then runs.
        int ret = 1;
        try {

            if (imageView != null) {
                // true chooses the drawable gradient loader and false the bundled photo loader;
                // each returns the position it actually displayed.
                if (fromGrad) {
                    ret = setGradientBackground(context, imageView, retPos);
                } else {
                    ret = setPhotoBackground(context, imageView, retPos);
                }
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
        return ret;
    }

    public static int setGradientBackground(Context context, AppCompatImageView imageView, int retPos) {
        try {
            Random r = new Random();
            int a = retPos;
            // Only a randomly picked gradient is remembered as the current background
            if (retPos == -1 || retPos == 0 || retPos > 16) {
                retPos = a = r.nextInt(16) + 1;
                currentBackground = a;
            }
            String aa = "background_gradient" + a;
            int resId = context.getResources().getIdentifier(aa, "drawable", context.getPackageName());
            Glide.with(context).load(resId).placeholder(R.drawable.gif_placeholder).into(imageView);
        } catch (Exception e) {

            Utils.logException(e);
        }
        return retPos;
    }

    public static int setPhotoBackground(Context context, AppCompatImageView imageView, int retPos) {
        try {
            Random r = new Random();
            int a = retPos;
            // Photos are numbered 2 to 33; -1, 0, 1 or anything above 33 draws nextInt(32) + 2,
            // which spans exactly 2 to 33. Example: retPos 40 may become 9, loading
            // backgrounds/bg9.jpg from the app assets.
            if (retPos == -1 || retPos == 0 || retPos == 1 || retPos > 33)
                retPos = a = r.nextInt(32) + 2;
            // Unlike the gradient path, the position is stored whether it was drawn here or passed
            // in.
            currentBackground = a;
            String aa = "bg" + a;
            Uri uriT = Uri.parse("file:///android_asset/backgrounds/" + aa + ".jpg");
            Glide.with(context).load(uriT).placeholder(R.drawable.gif_placeholder).into(imageView);
        } catch (Exception e) {
            // On failure the placeholder becomes the view background; this needs a non-null
            // imageView, which setRandomBackground checks before calling.
            imageView.setBackgroundResource(R.drawable.gif_placeholder);
            Utils.logException(e);
        }
        return retPos;
    }

    /** The picture-quote sets (comma-separated) that remote config offers. */
    public static String pictureSets = "quotes";
}
