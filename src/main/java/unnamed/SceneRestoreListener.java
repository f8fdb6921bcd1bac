package unnamed;

import com.mob.moblink.RestoreSceneListener;

/**
 * The listener set on MobLink for reopening a shared link's scene. The listener type declares
 * nothing to answer here: the activities that implement SceneRestorable (MainActivity,
 * SplashActivity) read a scene's params themselves in onReturnSceneData.
 */
public class SceneRestoreListener implements RestoreSceneListener {
}
