/*
 * Turns readings from a gesture sensor into swipe, approach and blocking callbacks, and optionally
 * into arrow-key presses on the owning activity. An instance holds a sensor manager taken from its
 * context. Calling register subscribes it to the default sensor of the requested type, and
 * onSensorChanged then dispatches each reading to the subclass hooks. A static set of registered
 * instances and a static key-event counter are shared by every instance, so turning key presses on
 * or off affects all of them.
 */
package com.dalvefen.hardware;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;

public abstract class GestureSensor implements SensorEventListener {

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
    public static final int PROXIMITY_FAR = 20;
    public static final int DIRECTION_LEFT_FAST = 21;
    public static final int DIRECTION_RIGHT_FAST = 22;
    public static final int DIRECTION_UP_FAST = 23;
    public static final int DIRECTION_DOWN_FAST = 24;
    public static final int SPEED_NORMAL = 0;
    public static final int SPEED_FAST = 1;
    public static final int TYPE_GESTURE=1001;
    /**
     * Keeps duplicate registrations out, so a second register call on the same instance does not
     * add a second listener.
     */
    private static final java.util.Set<GestureSensor> registered = new java.util.HashSet<>();
    /**
     * A nesting count rather than a flag: two KeyEventsOn calls need two KeyEventsOff calls before
     * presses stop.
     */
    private static int keyEventsCount;
    private final Context owner;
    private final SensorManager manager;
    private int accuracy;


    public GestureSensor(final Context owner) {
        this.owner = owner;
        manager = (SensorManager) owner.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Returns true whenever the sensor exists, including when this instance was already
     * registered.
     */
    public boolean register() {
        Sensor sensor = manager.getDefaultSensor(TYPE_GESTURE);
        if (sensor != null && registered.add(this)) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        return sensor != null;
    }

    public void unregister() {
        registered.remove(this);
        manager.unregisterListener(this);
    }

    public static boolean isOn() {
        return !registered.isEmpty();
    }

    public static final int KeyEventsOn() {
        return ++keyEventsCount;
    }

    public static final int KeyEventsOff() {
        // Clamped at zero, so an unmatched off call cannot leave the count negative, which would
        // need an extra on call to recover.
        return keyEventsCount = Math.max(0, keyEventsCount - 1);
    }

    public static boolean areKeyEventsOn() {
        return keyEventsCount > 0;
    }

    /**
     * The accuracy field starts at its default of 0 and stays below the LOW level until the first
     * onAccuracyChanged callback arrives.
     */
    public boolean isCalibrated() {
        return accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_LOW;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The first value is truncated to an integer gesture code. Codes 5 to 8 and 11 to 16 match
        // no case and are ignored.
        int code = (int) event.values[0];
        // Only the fast directional codes 21 to 24 lie above 20. For example, code 22 gives
        // SPEED_FAST and is treated as a right swipe.
        int speed = code > PROXIMITY_FAR ? SPEED_FAST : SPEED_NORMAL;
        switch (code) {
            case PROXIMITY_NEAR, PROXIMITY_FAR -> onSensorBlocked(code == PROXIMITY_NEAR);
            case DIRECTION_NEAR -> onNear();
            case DIRECTION_FAR -> onFar();
            case DIRECTION_LEFT, DIRECTION_LEFT_FAST -> {
                onBackSwipe(speed);
                // The subclass hook runs before the key is sent.
                sendKey(KeyEvent.KEYCODE_DPAD_LEFT);
            }
            case DIRECTION_RIGHT, DIRECTION_RIGHT_FAST -> {
                onForwardSwipe(speed);
                sendKey(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            case DIRECTION_UP, DIRECTION_UP_FAST -> {
                onUp(speed);
                sendKey(KeyEvent.KEYCODE_DPAD_UP);
            }
            case DIRECTION_DOWN, DIRECTION_DOWN_FAST -> {
                onDown(speed);
                sendKey(KeyEvent.KEYCODE_DPAD_DOWN);
            }
        }
    }

    private void sendKey(final int keyCode) {
        // Keys are sent only while some caller holds key events on and the context is an activity.
        // A down event followed by an up event forms one complete press.
        if (areKeyEventsOn() && owner instanceof Activity activity) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    protected abstract void onBackSwipe(int rawSpeed);


    protected abstract void onForwardSwipe(int rawSpeed);

    protected void onUp(final int rawSpeed) {
    }

    protected void onDown(final int rawSpeed) {
    }

    protected abstract void onNear();

    protected abstract void onFar();

    protected void onSensorBlocked(final boolean blocked) {
    }

}
