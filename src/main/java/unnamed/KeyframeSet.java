/*
 * Builds an ordered set of keyframes for an animation from int or float values, and keeps the last
 * frame's interpolator and an optional evaluator. ofInt and ofFloat spread the values evenly over
 * fractions 0 to 1 and hand the frames to the typed subclasses.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds a collection of Keyframe objects.
 */
public class KeyframeSet {
    public int size;
    public Keyframe lastKeyframe;
    public Interpolator interpolator;
    public ArrayList<Keyframe> keyframes;
    public TypeEvaluator evaluator;

    /**
     * At least one keyframe is required, since the first element is read; the interpolator kept is
     * the last frame's.
     */
    public KeyframeSet(Keyframe... keyframes){
        this.size = keyframes.length;
        this.keyframes = new ArrayList<>();
        this.keyframes.addAll(Arrays.asList(keyframes));
        Keyframe firstKeyframe = this.keyframes.get(0);
        lastKeyframe = this.keyframes.get(this.size - 1);
        interpolator = lastKeyframe.getInterpolator();
    }

    public static KeyframeSet ofInt(int... values) {
        int numKeyframes = values.length;

        // A single value becomes two frames: a start frame at 0 built from the fraction alone, and
        // the value at 1. For 10, 20, 30 the fractions are 0, 0.5 and 1; an empty argument list
        // fails on values[0].
        Keyframe.IntKeyframe keyframes[] = new Keyframe.IntKeyframe[Math.max(numKeyframes,2)];
        if (numKeyframes == 1) {
            keyframes[0] = (Keyframe.IntKeyframe) Keyframe.createIntValueFrom(0f);
            keyframes[1] = (Keyframe.IntKeyframe) Keyframe.createIntValue(1f, values[0]);
        } else {
            keyframes[0] = (Keyframe.IntKeyframe) Keyframe.createIntValue(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                keyframes[i] = (Keyframe.IntKeyframe) Keyframe.createIntValue((float) i / (numKeyframes - 1), values[i]);
            }
        }
        return new IntKeyframeSet(keyframes);
    }

    public static KeyframeSet ofFloat(float... values) {
        int numKeyframes = values.length;

        // Same layout as ofInt, with float frames.
        Keyframe.FloatKeyframe keyframes[] = new Keyframe.FloatKeyframe[Math.max(numKeyframes,2)];
        if (numKeyframes == 1) {
            keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.createFloatValueFrom(0f);
            keyframes[1] = (Keyframe.FloatKeyframe) Keyframe.createFloatValue(1f, values[0]);
        } else {
            keyframes[0] = (Keyframe.FloatKeyframe) Keyframe.createFloatValue(0f, values[0]);
            for (int i = 1; i < numKeyframes; ++i) {
                keyframes[i] = (Keyframe.FloatKeyframe) Keyframe.createFloatValue((float) i / (numKeyframes - 1), values[i]);
            }
        }
        return new FloatKeyframeSet(keyframes);
    }

    public void setEvaluator(TypeEvaluator evaluator){
        this.evaluator = evaluator;
    }

    public Object getValue(float fraction) {
        throw null;
    }

    public KeyframeSet clone() {
        throw null;
    }

    @Override
    public String toString() {
        String returnVal = " ";
        // The output starts with a space and follows every value with two spaces.
        for (int i = 0; i < size; ++i) {
            returnVal += keyframes.get(i).getValueObject() + "  ";
        }
        return returnVal;
    }

}
