package unnamed;

import android.view.animation.Interpolator;

/**
 * This class holds a time/value pair for an animation, with an optional interpolator
 * for the interval preceding the keyframe.
 *
 * <p>This class also has a factory method for each of the supported value types
 * (float and int) which will construct an appropriate <code>Keyframe</code>.</p>
 */
abstract public class Keyframe implements Cloneable {
    /**
     * The time of this keyframe.
     */
    public float startValue;

    /**
     * The optional time interpolator for the interval preceding this keyframe.
     */
    public Interpolator interpolator = null;

    /**
     * Flag to indicate whether this keyframe has a valid value.
     */
    public boolean valueSet = false;

    /**
     * Constructs an IntKeyframe object with the given time and no value set yet.
     *
     * @param startValue The time of the keyframe.
     * @return The constructed IntKeyframe object.
     */
    public static Keyframe createIntValueFrom(float startValue) {
        return new IntKeyframe(startValue);
    }

    /**
     * Constructs an IntKeyframe object with the given time and value.
     *
     * @param startValue The time of the keyframe.
     * @param value      The value of the keyframe.
     * @return The constructed IntKeyframe object.
     */
    public static Keyframe createIntValue(float startValue, int value) {
        return new IntKeyframe(startValue, value);
    }

    /**
     * Constructs a FloatKeyframe object with the given time and no value set yet.
     *
     * @param startValue The time of the keyframe.
     * @return The constructed FloatKeyframe object.
     */
    public static Keyframe createFloatValueFrom(float startValue) {
        return new FloatKeyframe(startValue);
    }

    /**
     * Constructs a FloatKeyframe object with the given time and value.
     *
     * @param startValue The time of the keyframe.
     * @param value      The value of the keyframe.
     * @return The constructed FloatKeyframe object.
     */
    public static Keyframe createFloatValue(float startValue, float value) {
        return new FloatKeyframe(startValue, value);
    }

    /**
     * Gets the time for this keyframe.
     *
     * @return The time associated with this keyframe.
     */
    public float getStartValue() {
        return startValue;
    }



    /**
     * Gets the value for this Keyframe.
     *
     * @return The value for this Keyframe.
     */
    abstract public Object getValueObject();

    /**
     * Sets the value for this Keyframe.
     *
     * @param value value for this Keyframe.
     */
    abstract public void setValueObject(Object value);

    /**
     * Sets the interpolator for the interval preceding this keyframe.
     *
     * @param interpolator The time interpolator used in the interval preceding this keyframe.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Gets the optional interpolator used for this interval.
     *
     * @return the optional interpolator used for this interval.
     */
    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Return whether this Keyframe has a valid value.
     *
     * @return boolean Whether this Keyframe has a valid value yet.
     */
    public boolean isValueSet() {
        return valueSet;
    }

    @Override
    abstract public Keyframe clone();

    /**
     * This subclass is used for all float keyframes.
     */
    public static class FloatKeyframe extends Keyframe {

        /**
         * The value of the animation at this keyframe's time.
         */
        public float value;

        /**
         * Constructs a FloatKeyframe object with the given time and value.
         *
         * @param fraction The time of the keyframe.
         * @param value    The value of the keyframe.
         */
        public FloatKeyframe(float fraction, float value) {
            startValue = fraction;
            this.value = value;
            Class<Float> valueType = float.class;
            valueSet = true;
        }

        /**
         * Constructs a FloatKeyframe object with the given time and no value set yet.
         *
         * @param fraction The time of the keyframe.
         */
        public FloatKeyframe(float fraction) {
            startValue = fraction;
            Class<Float> valueType = float.class;
        }

        @Override
        public void setValueObject(Object value) {
            if (value != null && value.getClass() == Float.class) {
                this.value = (Float) value;
                valueSet = true;
            }
        }

        @Override
        public Object getValueObject() {
            return value;
        }

        /**
         * Gets the value for this Keyframe.
         *
         * @return The value for this Keyframe.
         */
        public float getFloatValue() {
            return value;
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe kfClone = valueSet ? new FloatKeyframe(getStartValue(), value) : new FloatKeyframe(getStartValue());
            kfClone.setInterpolator(getInterpolator());
            return kfClone;
        }
    }

    /**
     * This subclass is used for all int keyframes.
     */
    public static class IntKeyframe extends Keyframe {

        /**
         * The value of the animation at this keyframe's time.
         */
        public int value;

        /**
         * Constructs an IntKeyframe object with the given time and value.
         *
         * @param fraction The time of the keyframe.
         * @param value    The value of the keyframe.
         */
        public IntKeyframe(float fraction, int value) {
            startValue = fraction;
            this.value = value;
            Class<Integer> valueType = int.class;
            valueSet = true;
        }

        /**
         * Constructs an IntKeyframe object with the given time and no value set yet.
         *
         * @param fraction The time of the keyframe.
         */
        public IntKeyframe(float fraction) {
            startValue = fraction;
            Class<Integer> valueType = int.class;
        }

        @Override
        public void setValueObject(Object value) {
            if (value != null && value.getClass() == Integer.class) {
                this.value = (Integer) value;
                valueSet = true;
            }
        }

        @Override
        public Object getValueObject() {
            return value;
        }

        /**
         * Gets the value for this Keyframe.
         *
         * @return The value for this Keyframe.
         */
        public int getIntValue() {
            return value;
        }

        @Override
        public IntKeyframe clone() {
            IntKeyframe kfClone = valueSet ? new IntKeyframe(getStartValue(), value) : new IntKeyframe(getStartValue());
            kfClone.setInterpolator(getInterpolator());
            return kfClone;
        }
    }
}
