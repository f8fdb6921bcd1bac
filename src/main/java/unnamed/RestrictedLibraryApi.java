package unnamed;

import android.support.annotation.RestrictTo;

/**
 * 内部
 */
@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
public interface RestrictedLibraryApi extends BaseApi{


}
