package com.dalvefen.hardware;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class GestureSensor implements SensorEventListener {

    /**
     * Values overlap across groups: PROXIMITY_NEAR and SPEED_NORMAL are both 0, and DIRECTION_LEFT
     * and SPEED_FAST are both 1, so a code only has meaning together with the group it belongs to.
     */
    public static final int PROXIMITY_NEAR = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;
    public static final int DIRECTION_UP_RIGHT = 5;
    public static final int DIRECTION_RIGHT_DOWN = 6;
    public static final int DIRECTION_DOWN_LEFT = 7;
    public static final int DIRECTION_LEFT_UP = 8;
    public static final int DIRECTION_NEAR = 9;
    public static final int DIRECTION_FAR = 10;
    public static final int DIRECTION_CIRCLE_CW = 11;
    public static final int DIRECTION_CIRCLE_ACW = 12;
    public static final int DIRECTION_UP_U_TURN = 13;
    public static final int DIRECTION_DOWN_U_TURN = 14;
    public static final int DIRECTION_LEFT_U_TURN = 15;
    public static final int DIRECTION_RIGHT_U_TURN = 16;
    /**
     * Codes 17 to 19 are unassigned. From 20 on, each fast direction is its plain direction plus
     * 20, for example DIRECTION_LEFT 1 and DIRECTION_LEFT_FAST 21.
     */
    public static final int PROXIMITY_FAR = 20;
    public static final int DIRECTION_LEFT_FAST = 21;
    public static final int DIRECTION_RIGHT_FAST = 22;
    public static final int DIRECTION_UP_FAST = 23;
    public static final int DIRECTION_DOWN_FAST = 24;
    public static final int SPEED_NORMAL = 0;
    public static final int SPEED_FAST = 1;
    public static final int TYPE_GESTURE=1001;


    public GestureSensor(final Context owner) {
        throw new RuntimeException("stub");
    }

    public boolean register() {
        throw new RuntimeException("stub");
    }

    public void unregister() {
        throw new RuntimeException("stub");
    }

    public static boolean isOn() {
        throw new RuntimeException("stub");
    }

    public static final int KeyEventsOn() {
        throw new RuntimeException("stub");
    }

    public static final int KeyEventsOff() {
        throw new RuntimeException("stub");
    }

    public static boolean areKeyEventsOn() {
        throw new RuntimeException("stub");
    }

    public boolean isCalibrated() {
        throw new RuntimeException("stub");
    }

    /**
     * Final, so subclasses cannot override either SensorEventListener callback.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        throw new RuntimeException("stub");
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        throw new RuntimeException("stub");
    }

    /**
     * Subclasses must implement the four abstract hooks. onUp, onDown and onSensorBlocked may be
     * overridden but need not be.
     */
    protected abstract void onBackSwipe(int rawSpeed);


    protected abstract void onForwardSwipe(int rawSpeed);

    protected void onUp(final int rawSpeed) {
        throw new RuntimeException("stub");
    }

    protected void onDown(final int rawSpeed) {
        throw new RuntimeException("stub");
    }

    protected abstract void onNear();

    protected abstract void onFar();

    protected void onSensorBlocked(final boolean blocked) {
        throw new RuntimeException("stub");
    }

}
