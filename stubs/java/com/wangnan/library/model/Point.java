// Stand-in for GestureLockView's Point (com.wangnan.library.model), written for this project.
package com.wangnan.library.model;

/** One of the nine points: centre and radius in pixels, index 0-8 row by row. */
public class Point {
    public float x;
    public float y;
    public float radius;
    public int index;

    public Point(float x, float y, float radius, int index) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.index = index;
    }
}
