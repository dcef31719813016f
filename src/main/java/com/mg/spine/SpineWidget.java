/*
 * Wraps a Spine skeleton as a scene2d Actor. Each constructor ends with a Skeleton, an
 * AnimationState for track 0 and a set of the skeleton's animation names. play and add start or
 * queue animations by name only when that name is in the set, swapping one stored listener on the
 * state. draw advances the animation by the frame delta, poses the skeleton at the actor's
 * position, rotation and tinted colour, and renders it through its own PolygonSpriteBatch between
 * ending and restarting the stage's batch. Leaving the stage disposes that batch.
 */
package com.mg.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.HashMap;

public class SpineWidget extends Actor {

    public SkeletonData skeletonData;
    private Skeleton skeleton;
    public GameTexture atlas;
    private SkeletonRenderer renderer = new SkeletonRenderer();
    private PolygonSpriteBatch polygonSpriteBatch;
    private AnimationState state;                   //管理动画
    /**
     * Maps each animation name to itself, serving as a name set for play, add and hasAnimation;
     * HashMap order decides which animation play() treats as first.
     */
    private HashMap<String, String> animations = new HashMap<String, String>();
    Color color = new Color();
    /**
     * Stored by setRotation and applied to the root bone in draw instead of through the Actor
     * rotation.
     */
    private float angle;
    /**
     * The one listener currently registered on state, kept so the next play or add can remove it
     * first.
     */
    private AnimationState.AnimationStateListener listener;
    public String currentAnimName;

    /**
     * Takes skeleton data that is already loaded; nothing is read from files here.
     */
    public SpineWidget(GameTexture textureAtlas, SkeletonData skeletonData, float widgetMulti) {
        // spine 在由默认情况下使用的是非预乘Alpha //自由切换是否开启
        renderer.setPremultipliedAlpha(true);

        // 动画辅助类
        atlas = textureAtlas;
        SkeletonJson skeletonJson = new SkeletonJson(atlas);
        if (widgetMulti != 0) skeletonJson.setScale(widgetMulti);

        // 最后设置skeletonData的数据
        this.skeletonData = skeletonData;

        // 动画名称集合
        animations.clear();
        Array<Animation> anim = this.skeletonData.getAnimations();
        for (Animation animation : anim) {
            animations.put(animation.getName(), animation.getName());
        }

        // 最后创建了skeleton骨骼管理类
        skeleton = new Skeleton(this.skeletonData);
        //根据骨骼信息创建了AnimationStateData
        AnimationStateData stateData = new AnimationStateData(this.skeletonData);
        // 根据animationStateData管理动画类
        state = new AnimationState(stateData);

        // polygonSpriteBatch spine的特效渲染
        polygonSpriteBatch = new PolygonSpriteBatch();
    }

    /**
     * Loads the atlas and skeleton JSON from internal files, so it must run where Gdx.files is
     * available.
     */
    public SpineWidget(String atlasFile, String jsonFile, float widgetMulti) {
        // spine 在由默认情况下使用的是非预乘Alpha //自由切换是否开启
        renderer.setPremultipliedAlpha(true);
        // 动画辅助类
        atlas = new GameTexture(Gdx.files.internal(atlasFile));
        SkeletonJson skeletonJson = new SkeletonJson(atlas);
        // A widgetMulti of 0 leaves the loader's scale unchanged; e.g. 0.5 loads bones and
        // attachments at half size.
        if (widgetMulti != 0) skeletonJson.setScale(widgetMulti);
        // 最后设置skeletonData的数据
        skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal(jsonFile));

        // 动画名称集合
        animations.clear();
        Array<Animation> anim = skeletonData.getAnimations();
        for (Animation animation : anim) {
            animations.put(animation.getName(), animation.getName());
        }

        // 最后创建了skeleton骨骼管理类
        skeleton = new Skeleton(skeletonData);
        //根据骨骼信息创建了AnimationStateData
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        // 根据animationStateData管理动画类
        state = new AnimationState(stateData);

        // polygonSpriteBatch spine的特效渲染
        polygonSpriteBatch = new PolygonSpriteBatch();

    }

    public SpineWidget(String atlasFile, String jsonFile) {
        this(atlasFile, jsonFile, 0);
    }

    //设置播放速度  1(1 正常)
    public final void setTimeScale(float time) {
        // Scales the delta that state.update receives in draw: 2 plays twice as fast and 0 freezes
        // the animation.
        state.setTimeScale(time);
    }

    //判断是不是那个动画
    public boolean isPlay(String name) {
        // Compares against the last name accepted by play; add does not change currentAnimName, so
        // a queued animation that is now playing is not reflected.
        return name.equals(currentAnimName);
    }

    // 当前正在放的动画名称
    public String isPlay() {
        return currentAnimName;
    }

    // 循环播放动画集合中取出的第一个动画
    public final void play() {
        if (animations.size() > 0) {
            // Takes the first key in HashMap order, which need not match the order in the skeleton
            // file.
            play(animations.keySet().iterator().next(), true, null);
        }
    }

    public final void play(AnimationState.AnimationStateListener listener) {
        if (animations.size() > 0) {
            // Unlike play(), this plays once, so the listener can receive a completion.
            play(animations.keySet().iterator().next(), false, listener);
        } else {
            // With no animations, the listener is told of completion at once, with no track entry.
            listener.complete(null);
        }
    }

    public final void play(String animName, boolean loop) {
        play(animName, loop, null);
    }

    public final void play(String animName, AnimationState.AnimationStateListener listener) {
        play(animName, false, listener);
    }

    // 动画监听
    private final void setAnimationStateListener(AnimationState.AnimationStateListener listener) {
        // Removing the old listener first keeps at most one listener from this widget attached;
        // passing null just clears it.
        if (this.listener != null) {
            state.removeListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            state.addListener(listener);
        }
    }

    public final void play(String animName, boolean loop, AnimationState.AnimationStateListener listener) {
        if (animations.containsKey(animName)) {
            currentAnimName = animName;
            setAnimationStateListener(listener);
            // setAnimation replaces whatever is on track 0 at once.
            state.setAnimation(0, animName, loop);
        } else if (listener != null) {
            // An unknown name with a listener reports completion at once so callers waiting on it
            // still proceed; without a listener it is ignored.
            listener.complete(null);
        }
    }

    public final void add(String animName) {
        add(animName, true, null);
    }

    public final void add(String animName, boolean loop) {
        add(animName, loop, null);
    }

    // 给0层添加一个动画
    public final void add(String animName, boolean loop, AnimationState.AnimationStateListener listener) {
        if (animations.containsKey(animName)) {
            setAnimationStateListener(listener);
            // Queues after the current track 0 entry with delay 0; the listener replaces the one
            // set by play and, being on the state, also hears events of the entry still playing.
            state.addAnimation(0, animName, loop, 0);
        }
    }

    public final boolean hasAnimation(String name) {
        return animations.containsKey(name);
    }

    //水平翻转
    public final void setFlipX(boolean flipX) {
        skeleton.setFlipX(flipX);
    }

    //旋转
    public void setRotation(float degrees) {
        angle = degrees;
    }

    //获取骨骼
    public Skeleton getSkeleton() {
        return skeleton;
    }

    public void draw(Batch batch, float parentAlpha) {

        //获取透明度
        float alpha = parentAlpha * getColor().a;
        Color color = getColor();
        // The widget's own colour is reused each frame with alpha combined with the parent's, e.g.
        // actor alpha 0.5 under parent 0.8 gives 0.4.
        this.color.set(color.r, color.g, color.b, alpha);

        // The animation advances here, at the draw rate, using the global frame delta and not the
        // act delta.
        state.update(Gdx.graphics.getDeltaTime());
        state.apply(skeleton);

        skeleton.setPosition(getX(), getY());

        // Rotation is set on the root bone before updateWorldTransform, so the whole skeleton
        // turns about the root bone.
        skeleton.getRootBone().setRotation(angle);
        skeleton.updateWorldTransform();
        skeleton.setColor(this.color);

        // The stage batch must end before another batch begins; it is restarted at the end of
        // draw.
        batch.end();

        // The batch is released when the widget leaves the stage, and made again when it is drawn
        // again.
        if (polygonSpriteBatch == null) polygonSpriteBatch = new PolygonSpriteBatch();
        // After begin, the stage batch's projection and transform are copied, so the skeleton
        // lands in the same coordinates as the other actors.
        polygonSpriteBatch.begin();
        //设置为和外部相同
        polygonSpriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
        //设置为和外部相同
        polygonSpriteBatch.setTransformMatrix(batch.getTransformMatrix());

        // A rendering exception is printed and swallowed, so end and batch.begin still run and the
        // stage batch is open again for later actors.
        try {
            renderer.draw(polygonSpriteBatch, skeleton);
        } catch (Exception e) {
            e.printStackTrace();
        }

        polygonSpriteBatch.end();

        //重新开启外部批处理
        batch.begin();
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // setStage(null) happens on removal; draw rebuilds the batch if the widget is added back.
        if (stage == null && polygonSpriteBatch != null) {
            polygonSpriteBatch.dispose();
            polygonSpriteBatch = null;
        }
    }

}
