/* Stand-in for MobLink's RestoreSceneListener: the type of listener this app sets. No MobLink service is here, so
   no scene is ever restored and it holds no member. */
package com.mob.moblink;

public interface RestoreSceneListener {
}
