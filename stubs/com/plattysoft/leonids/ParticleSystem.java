// Stand-in for the Leonids particle library by plattysoft (not served here): the one-shot burst.
// oneShot draws copies of the given drawable flying out of the emitter view's centre, each with a
// random speed and angle from setSpeedModuleAndAngleRange, spinning at setRotationSpeed and pulled
// by setAcceleration, on an overlay view in the activity's window that a ValueAnimator redraws and
// removes after the time to live.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public class ParticleSystem {

    private final Activity mActivity;
    private final int mMaxParticles;
    private final long mTimeToLive;
    private final Bitmap mBitmap;
    private final Random mRandom = new Random();

    private float mSpeedMin;
    private float mSpeedMax;
    private int mMinAngle;
    private int mMaxAngle;
    private float mRotationSpeed;
    private float mAccelerationX;
    private float mAccelerationY;

    /**
     * @param maxParticles most particles drawn at once
     * @param drawableRedId the drawable each particle shows
     * @param timeToLive how long each particle lives, in milliseconds
     */
    public ParticleSystem(Activity a, int maxParticles, int drawableRedId, long timeToLive) {
        mActivity = a;
        mMaxParticles = maxParticles;
        mTimeToLive = timeToLive;
        mBitmap = toBitmap(a.getResources().getDrawable(drawableRedId, a.getTheme()));
    }

    /** Speeds are in pixels per millisecond, angles in degrees (0 points right, 90 down). */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mSpeedMin = speedMin;
        mSpeedMax = speedMax;
        mMinAngle = minAngle;
        mMaxAngle = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        mRotationSpeed = rotationSpeed;
        return this;
    }

    /** Pixels per square millisecond, towards the angle in degrees. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        double radians = Math.toRadians(angle);
        mAccelerationX = (float) (acceleration * Math.cos(radians));
        mAccelerationY = (float) (acceleration * Math.sin(radians));
        return this;
    }

    /** Emits numParticles particles at once from the centre of emitter. */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] emitterLocation = new int[2];
        emitter.getLocationInWindow(emitterLocation);
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        float originX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float originY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;

        int count = Math.min(numParticles, mMaxParticles);
        final ParticleField field = new ParticleField(mActivity, count);
        for (int i = 0; i < count; i++) {
            float speed = mSpeedMin + mRandom.nextFloat() * (mSpeedMax - mSpeedMin);
            double angle = Math.toRadians(mMinAngle + mRandom.nextFloat() * (mMaxAngle - mMinAngle));
            field.startX[i] = originX;
            field.startY[i] = originY;
            field.speedX[i] = (float) (speed * Math.cos(angle));
            field.speedY[i] = (float) (speed * Math.sin(angle));
        }
        parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, mTimeToLive);
        animator.setDuration(mTimeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                field.time = (Float) animation.getAnimatedValue();
                field.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(field);
            }
        });
        animator.start();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The overlay that draws every particle at the current time. */
    private class ParticleField extends View {
        final float[] startX;
        final float[] startY;
        final float[] speedX;
        final float[] speedY;
        float time;
        private final Matrix matrix = new Matrix();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        ParticleField(Context context, int count) {
            super(context);
            startX = new float[count];
            startY = new float[count];
            speedX = new float[count];
            speedY = new float[count];
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float halfWidth = mBitmap.getWidth() / 2f;
            float halfHeight = mBitmap.getHeight() / 2f;
            float t = time;
            // Particles fade out over the last part of their life.
            float life = t / mTimeToLive;
            paint.setAlpha(life < 0.7f ? 255 : (int) (255 * (1f - life) / 0.3f));
            for (int i = 0; i < startX.length; i++) {
                float x = startX[i] + speedX[i] * t + mAccelerationX * t * t / 2f;
                float y = startY[i] + speedY[i] * t + mAccelerationY * t * t / 2f;
                matrix.reset();
                matrix.postRotate(mRotationSpeed * t / 1000f, halfWidth, halfHeight);
                matrix.postTranslate(x - halfWidth, y - halfHeight);
                canvas.drawBitmap(mBitmap, matrix, paint);
            }
        }
    }
}
