/* Stand-in for MobLink's SceneRestorable: an activity that a MobLink scene can reopen. */
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
