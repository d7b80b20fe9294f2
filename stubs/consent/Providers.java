// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package consent;

import inject.BaseProvider;

public final class Providers {
    public static BaseProvider defaultSource;
}
