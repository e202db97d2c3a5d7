package com.selvolor.tuanduoduo.widget.animo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One-shot particle burst drawn over a parent view: oneShot throws numParticles images, each
 * picked at random from the given drawables, out of the centre of an emitter view. Each particle
 * gets a random speed and direction from setSpeedModuleAndAngleRange, turns at the rotation speed
 * and is pulled by the acceleration, fading out over timeToLive milliseconds. The layer it draws
 * on is removed from the parent when the burst ends.
 * <p>
 * Units: speeds in dp per millisecond, acceleration in dp per square millisecond, angles in
 * degrees clockwise from the positive x axis (90 points down), rotation speed in degrees per
 * second.
 */
public class MyParticleSystem {

    private final ViewGroup mParentView;
    private final int mMaxParticles;
    private final ArrayList<Drawable> mDrawables;
    private final long mTimeToLive;
    private final float mDpToPx;
    private final Random mRandom = new Random();

    private float mSpeedMin;
    private float mSpeedMax;
    private int mMinAngle;
    private int mMaxAngle;
    private float mRotationSpeed;
    private float mAcceleration;
    private int mAccelerationAngle;

    public MyParticleSystem(ViewGroup parentView, int maxParticles, ArrayList<Drawable> drawables, long timeToLive) {
        mParentView = parentView;
        mMaxParticles = maxParticles;
        mDrawables = drawables;
        mTimeToLive = timeToLive;
        mDpToPx = parentView.getResources().getDisplayMetrics().density;
    }

    public MyParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mSpeedMin = speedMin;
        mSpeedMax = speedMax;
        mMinAngle = minAngle;
        mMaxAngle = maxAngle;
        return this;
    }

    public MyParticleSystem setRotationSpeed(float rotationSpeed) {
        mRotationSpeed = rotationSpeed;
        return this;
    }

    public MyParticleSystem setAcceleration(float acceleration, int angle) {
        mAcceleration = acceleration;
        mAccelerationAngle = angle;
        return this;
    }

    /**
     * Emits numParticles particles at once from the centre of emitter.
     */
    public void oneShot(View emitter, int numParticles) {
        if (mDrawables == null || mDrawables.isEmpty()) {
            return;
        }
        int[] parentLocation = new int[2];
        int[] emitterLocation = new int[2];
        mParentView.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(emitterLocation);
        float originX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float originY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;

        List<Particle> particles = new ArrayList<>();
        int count = Math.min(numParticles, mMaxParticles);
        double accelerationRadians = Math.toRadians(mAccelerationAngle);
        for (int i = 0; i < count; i++) {
            Particle particle = new Particle();
            // Mutated, so fading it does not change other users of the same image resource.
            particle.drawable = mDrawables.get(mRandom.nextInt(mDrawables.size())).mutate();
            float speed = (mSpeedMin + mRandom.nextFloat() * (mSpeedMax - mSpeedMin)) * mDpToPx;
            double angle = Math.toRadians(mMinAngle + mRandom.nextInt(Math.max(1, mMaxAngle - mMinAngle)));
            particle.startX = originX;
            particle.startY = originY;
            particle.speedX = (float) (speed * Math.cos(angle));
            particle.speedY = (float) (speed * Math.sin(angle));
            particle.accelerationX = (float) (mAcceleration * mDpToPx * Math.cos(accelerationRadians));
            particle.accelerationY = (float) (mAcceleration * mDpToPx * Math.sin(accelerationRadians));
            particle.initialRotation = mRandom.nextInt(360);
            particles.add(particle);
        }

        final ParticleField field = new ParticleField(mParentView.getContext(), particles);
        mParentView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0, mTimeToLive);
        animator.setDuration(mTimeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                field.setTime((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mParentView.removeView(field);
            }
        });
        animator.start();
    }

    private static class Particle {
        Drawable drawable;
        float startX;
        float startY;
        float speedX;
        float speedY;
        float accelerationX;
        float accelerationY;
        float initialRotation;
    }

    /**
     * Transparent layer over the parent that draws the particles at the current time.
     */
    private class ParticleField extends View {
        private final List<Particle> mParticles;
        private float mTime;

        ParticleField(Context context, List<Particle> particles) {
            super(context);
            mParticles = particles;
        }

        void setTime(float time) {
            mTime = time;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float t = mTime;
            int alpha = (int) (255 * Math.max(0f, 1f - t / mTimeToLive));
            for (Particle particle : mParticles) {
                float x = particle.startX + particle.speedX * t + particle.accelerationX * t * t / 2f;
                float y = particle.startY + particle.speedY * t + particle.accelerationY * t * t / 2f;
                float rotation = particle.initialRotation + mRotationSpeed * t / 1000f;
                Drawable drawable = particle.drawable;
                int halfWidth = Math.max(1, drawable.getIntrinsicWidth()) / 2;
                int halfHeight = Math.max(1, drawable.getIntrinsicHeight()) / 2;
                canvas.save();
                canvas.translate(x, y);
                canvas.rotate(rotation);
                drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                drawable.setAlpha(alpha);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
