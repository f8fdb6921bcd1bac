package unnamed;

/**
 * ClassName: TypeEvaluator
 * Function:  TYPE对象自定义插值器.
 */
public interface TypeEvaluator<T>
{

    /**
     * Returns the value between the start and end values for the given fraction.
     *
     * @param fraction   the proportion between the start and end values
     * @param startValue The beginning value to interpolate from
     * @param endValue   The ending value to interpolate to
     * @return the interpolated value
     */

    T evaluate(float fraction, T startValue, T endValue);

}
