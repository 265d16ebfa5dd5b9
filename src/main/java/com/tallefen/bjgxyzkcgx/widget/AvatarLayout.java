/*
 * Works out where each of up to five round avatars sits inside a square whose side is area, to
 * build a composite group avatar. Callers read one row from getAngles and one from getScales for a
 * count, then call getPosition once for each avatar index, passing that count and the same scales.
 * Each result is the top-left offset of an avatar of side scales[0] * area. An unknown count or
 * index gives {0, 0}.
 */
package com.tallefen.bjgxyzkcgx.widget;

public class AvatarLayout {

    public static final String TAG = "c";

    /**
     * Row n-1 holds one rotation in degrees for each avatar in a group of n. createCircleBitmap
     * cuts nothing from an avatar whose angle is 360.
     */
    private static final float[][] ANGLES = {{360.0F}, {45.0F, 360.0F}, {120.0F, 0.0F, -120.0F}, {90.0F, 180.0F, -90.0F, 0.0F}, {144.0F, 72.0F, 0.0F, -72.0F, -144.0F}};
    /**
     * Row n-1 is {avatar size as a fraction of area, spacing factor relative to that size} for a
     * group of n. The single layout reads only the first value.
     */
    private static final float[][] SCALES = {{0.9F, 0.9F}, {0.5F, 0.65F}, {0.45F, 0.8F}, {0.45F, 0.91F}, {0.38F, 0.8F}};

    /**
     * getAngles(3) gives {120, 0, -120}. A count of zero, a negative count or a count above five
     * gives null.
     */
    public static float[] getAngles(int sum) {
        return sum > 0 && sum <= ANGLES.length ? ANGLES[sum - 1] : null;
    }

    public static float[] getScales(int sum) {
        return sum > 0 && sum <= SCALES.length ? SCALES[sum - 1] : null;
    }

    public static float[] getPosition(int sum, int location, float area, float[] scales) {
        switch (sum) {
            case 1:
                return getSinglePosition(location, area, scales);
            case 2:
                return getPairPosition(location, area, scales);
            case 3:
                return getTrianglePosition(location, area, scales);
            case 4:
                return getSquarePosition(location, area, scales);
            case 5:
                return getPentagonPosition(location, area, scales);
            default:
                return new float[]{0, 0};
        }
    }

    private static float[] getPentagonPosition(int index, float area, float[] scale) {
        // small comes out negative, so index 0 sits |small| above the centre line. With scales
        // {0.38, 0.8} and area 100, the avatars are 38 wide and small is -30.4.
        float matrixScaleAll = scale[0] * area;
        float small = -matrixScaleAll * scale[1];

        // 弧度约为 19°、18°、54°
        float whatA = (float) (small * Math.cos(0.3316125578789226));
        float whatB = (float) (small * Math.sin(0.3141592653589793));

        float whatC = (float) (small * Math.cos(0.9424777960769379));
        float whatD = (float) (-small * Math.sin(0.9424777960769379));

        float whatE = (float) (-small * Math.cos(0.9424777960769379));
        float whatF = (float) (-small * Math.sin(0.9424777960769379));

        float whatG = (float) (-small * Math.cos(0.3316125578789226));
        float whatH = (float) (small * Math.sin(0.3141592653589793));

        // Indexes 1 and 4 mirror each other across the vertical centre, and so do 2 and 3. The
        // apex lands at (tempValue - whatD + small) / 2 and the bottom pair at (tempValue + whatD
        // - small) / 2. These sum to tempValue, so the shape is centred vertically.
        float tempValue = area - matrixScaleAll;
        float offsetY = (tempValue - whatD - small) / 2F;
        float point0X = tempValue / 2F;

        switch (index) {
            case 0:
                return new float[]{point0X + 0, small + offsetY};
            case 1:
                return new float[]{whatA + point0X, whatB + offsetY};
            case 2:
                return new float[]{whatC + point0X, whatD + offsetY};
            case 3:
                return new float[]{whatE + point0X, whatF + offsetY};
            case 4:
                return new float[]{whatG + point0X, whatH + offsetY};
            default:
                return new float[]{0, 0};
        }
    }

    private static float[] getSquarePosition(int index, float area, float[] scale) {
        // With scales {0.45, 0.91} and area 100: avatars are 45 wide, small is 40.95 and point1 is
        // 7.025. Cells start at 7.025 or 47.975, which leaves equal margins.
        float matrixScaleAll = scale[0] * area;
        float small = scale[1] * matrixScaleAll;
        float point1 = (area - matrixScaleAll - small) / 2;
        switch (index) {
            case 0: // 左上
                return new float[]{0 + point1, 0 + point1};
            case 1: // 右上
                return new float[]{small + point1, 0 + point1};
            case 2: // 右下
                return new float[]{small + point1, small + point1};
            case 3: // 左下
                return new float[]{0 + point1, small + point1};
            default:
                return new float[]{0, 0};
        }
    }

    private static float[] getTrianglePosition(int index, float area, float[] scale) {
        float matrixScaleAll = scale[0] * area;
        float small = scale[1] * matrixScaleAll;
        // 边三角形
        float rowHeight = 1f * small;
        // With scales {0.45, 0.8} and area 100: small is 36, pointAB is about 15.22 and pointAC is
        // about 56.78. The bottom pair is about 41.57 apart, the same as each one's distance to
        // the apex.
        float pointAB = small - rowHeight / 1.73205F;
        float pointAC = small * 2 - pointAB;

        // 计算平移
        float tempValue = area - matrixScaleAll;
        float point0Y = (tempValue - rowHeight) / 2F;
        // point0X subtracts small because index 0 adds it back. In the example above the apex
        // starts at x 27.5, so its centre is at 50.
        float point0X = tempValue / 2F - small;
        switch (index) {
            case 0: // 中点
                return new float[]{small + point0X, point0Y};
            case 1: // 左向点
                return new float[]{pointAB + point0X, rowHeight + point0Y};
            case 2: // 右向点
                return new float[]{pointAC + point0X, rowHeight + point0Y};
            default:
                return new float[]{0, 0};
        }
    }

    private static float[] getPairPosition(int index, float area, float[] scale) {
        // With scales {0.5, 0.65} and area 100: avatars are 50 wide, small is 32.5 and point1 is
        // 8.75. This gives (8.75, 8.75) and (41.25, 41.25), with equal margins.
        float matrixScaleAll = scale[0] * area;
        float small = scale[1] * matrixScaleAll;
        float point1 = (area - matrixScaleAll - small) / 2;
        switch (index) {
            case 0: // 左上
                return new float[]{0 + point1, 0 + point1};
            case 1: // 右下
                return new float[]{small + point1, small + point1};
            default:
                return new float[]{0, 0};
        }
    }

    /**
     * Ignores index and scales[1]. With area 100 and scale 0.9, the 90-wide avatar starts at (5,
     * 5).
     */
    private static float[] getSinglePosition(int index, float area, float[] scale) {
        float matrixScaleAll = scale[0] * area;
        float lef = (area - matrixScaleAll) / 2;
        return new float[]{lef, lef};
    }

    public static int getMaxCount() {
        return 5;
    }
}
