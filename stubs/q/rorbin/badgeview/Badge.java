/* Stand-in for QBadgeView 1.1.x Badge: the members this app calls on a badge (real names and their
   one-letter twins), written from its callers. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeText(String badgeText);

    /** setBadgeText */
    Badge a(String badgeText);

    /** setBadgeBackgroundColor */
    Badge a(int color);

    /** setShowShadow */
    Badge b(boolean showShadow);

    /** setBadgeGravity */
    Badge b(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    Badge bindTarget(View targetView);

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
