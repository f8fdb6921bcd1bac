/*
 * Plane-geometry helpers for points around a reference point: quadrant classification, angle
 * offsetting by quadrant, distance, symmetric point pairs and radian-to-degree conversion.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {

    /**
     * 获取弧度值：负弧度先加上 pi/2，再按象限加上 (象限 - 1) * pi/2
     *
     * @param radians  弧度
     * @param quadrant 象限
     */
    public static double getSectorAngle(double radians, int quadrant) {
        // 偏移量
        int offset = quadrant - 1;
        // Example: -0.5 in quadrant 2 gives -0.5 + π/2 ≈ 1.071, plus π/2 ≈ 2.642. A quadrant of -1
        // from getQuadrant makes the offset -2, which subtracts π.
        return (radians < 0 ? radians + Math.PI / 2 : radians) + offset * (Math.PI / 2);
    }

    /**
     * 获取相对于 用户点 的象限，无法判断时返回 -1
     *
     * @param userPoint  用户点
     * @param touchPoint 触摸点
     * @return 象限
     */
    public static int getQuadrant(PointF userPoint, PointF touchPoint) {
        // 第一象限
        if (userPoint.x > touchPoint.x && userPoint.y < touchPoint.y) {
            // User (100,100) and touch (50,150) give 1. A touch sharing either coordinate with the
            // user point matches no case and gets -1.
            return 1;
        }
        // 第二象限
        if (userPoint.x < touchPoint.x && userPoint.y < touchPoint.y) {
            return 2;
        }
        // 第三象限
        if (userPoint.x < touchPoint.x && userPoint.y > touchPoint.y) {
            return 3;
        }
        // 第四象限
        if (userPoint.x > touchPoint.x && userPoint.y > touchPoint.y) {
            return 4;
        }
        return -1;
    }

    /**
     * 两点间距离
     */
    public static float distance(PointF pointA, PointF pointB) {
        float dx = pointA.x - pointB.x;
        float dy = pointA.y - pointB.y;
        return (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    /**
     * 获取两个点的对称点位
     *
     * @param userPoint 中心点
     * @param height    到中心点的距离
     * @param incline   正切值，为 null 时沿水平方向
     */
    public static void addSymmetricPoints(PointF userPoint, float height, Double incline, List<PointF> points) {
        float xDelta = height;
        float yDelta = 0;
        if (incline != null) {
            // 弧度
            double radians = (float) Math.atan(incline);
            // atan keeps the angle within (-π/2, π/2), so xDelta is non-negative for non-negative
            // height. Incline 1 gives π/4, and both deltas are about 0.707 × height. Both points
            // are appended to points without clearing it.
            xDelta = (float) (Math.cos(radians) * height);
            yDelta = (float) (Math.sin(radians) * height);
        }
        points.add(new PointF(userPoint.x + xDelta, userPoint.y + yDelta));
        points.add(new PointF(userPoint.x - xDelta, userPoint.y - yDelta));
    }

    /**
     * 弧度转换角度
     */
    public static double radiansToDegrees(double radians) {
        double num = 360;
        // Example: π gives 180.
        return (radians / (2 * Math.PI)) * num;
    }
}
