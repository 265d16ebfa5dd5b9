/*
 * Extends Glide's RequestOptions so each option setter is also available under a with-prefixed
 * name that returns GlideRequestOptions. Each method works as a pair: a final with-prefixed method
 * calls the superclass version through super and casts the result, and an override of the
 * superclass method forwards to that twin. Code holding a plain RequestOptions reference therefore
 * ends up on the same path as code using the with-prefixed names. lock, autoClone, clone and apply
 * follow the pattern through lockOptions, autoCloneOptions and the two copyOptions methods.
 */
package com.tallefen.bjgxyzkcgx.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declaring Cloneable keeps Object.clone from throwing CloneNotSupportedException for this class,
 * which copyOptions() relies on if the superclass clone goes through Object.clone.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Merging in another options object is routed to copyOptions(RequestOptions), where
     * super.apply does the work. That overload merges, while copyOptions() with no argument
     * clones.
     */
    @Override
    @CheckResult
    public RequestOptions apply(@NonNull RequestOptions options) {
        return copyOptions(options);
    }

    @CheckResult
    public final GlideRequestOptions withSizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // super.sizeMultiplier is declared to return RequestOptions. This cast, repeated in every
        // with-prefixed method, succeeds only if that result is this object or a copy with the
        // same runtime class; otherwise it throws ClassCastException.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    public final GlideRequestOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    public final GlideRequestOptions withAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * The name differs from the override it serves: onlyRetrieveFromCache forwards here, and this
     * calls super.onlyRetrieveFromCache.
     */
    @CheckResult
    public final GlideRequestOptions withRetrieveFromCacheOnly(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    public final GlideRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    public final GlideRequestOptions withPriority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    public final GlideRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    public final GlideRequestOptions withPlaceholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    public final GlideRequestOptions withFallback(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    public final GlideRequestOptions withFallback(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    public final GlideRequestOptions withError(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @CheckResult
    public final GlideRequestOptions withError(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    public final GlideRequestOptions withTheme(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @CheckResult
    public final GlideRequestOptions withSkipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * There are two override forms: width and height given separately, or one size handed straight
     * to super.override(size) without being split into a pair here.
     */
    @CheckResult
    public final GlideRequestOptions withOverride(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    public final GlideRequestOptions withOverride(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @CheckResult
    public final GlideRequestOptions withSignature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    /**
     * clone() forwards here, and this calls super.clone rather than clone(). Calling clone() would
     * re-enter this method and recurse until StackOverflowError.
     */
    @CheckResult
    public final GlideRequestOptions copyOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The shared type parameter T ties the value's type to the option's, so an Option<Integer>
     * accepts only an Integer at compile time.
     */
    @CheckResult
    public final <T> GlideRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    public final GlideRequestOptions withDecode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    public final GlideRequestOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    /**
     * Quality is annotated 0 to 100 for lint, but the int is forwarded here without a range check.
     */
    @CheckResult
    public final GlideRequestOptions withEncodeQuality(
            @IntRange(from = 0, to = 100) int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @CheckResult
    public final GlideRequestOptions withFrame(
            @IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequestOptions) super.frame(frameTimeMicros);
    }

    @CheckResult
    public final GlideRequestOptions withFormat(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @CheckResult
    public final GlideRequestOptions withDisallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    public final GlideRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    public final GlideRequestOptions withTimeout(@IntRange(from = 0) int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    /**
     * Each crop and fit mode has an optional and a plain variant, and each variant forwards to the
     * superclass method of the same name.
     */
    @CheckResult
    public final GlideRequestOptions withOptionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    public final GlideRequestOptions withCenterCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    public final GlideRequestOptions withOptionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    public final GlideRequestOptions withFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    public final GlideRequestOptions withOptionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    public final GlideRequestOptions withCenterInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @CheckResult
    public final GlideRequestOptions withOptionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    public final GlideRequestOptions withCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Takes a single Bitmap transformation; the varargs form below takes several at once.
     */
    @CheckResult
    public final GlideRequestOptions withTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @CheckResult
    public final GlideRequestOptions withTransforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @CheckResult
    public final GlideRequestOptions withOptionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * The class-typed overloads let a transformation target a resource type other than Bitmap,
     * with T matching both the class and the transformation.
     */
    @CheckResult
    public final <T> GlideRequestOptions withOptionalTransform(
            @NonNull Class<T> resourceType, @NonNull Transformation<T> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceType, transformation);
    }

    @CheckResult
    public final <T> GlideRequestOptions withTransform(
            @NonNull Class<T> resourceType, @NonNull Transformation<T> transformation) {
        return (GlideRequestOptions) super.transform(resourceType, transformation);
    }

    @CheckResult
    public final GlideRequestOptions withDontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @CheckResult
    public final GlideRequestOptions withDontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * super.apply merges the given options into this object's settings. The apply override routes
     * here, so calling apply() from inside this method would recurse.
     */
    @CheckResult
    public final GlideRequestOptions copyOptions(@NonNull RequestOptions o) {
        return (GlideRequestOptions) super.apply(o);
    }

    public final GlideRequestOptions lockOptions() {
        return (GlideRequestOptions) super.lock();
    }

    public final GlideRequestOptions autoCloneOptions() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * The overrides declare RequestOptions as their return type, so a chain that goes through them
     * loses the subclass type at compile time. Reaching the with-prefixed methods again needs a
     * cast or a with-prefixed call.
     */
    @Override
    public RequestOptions lock() {
        return lockOptions();
    }

    @Override
    public RequestOptions autoClone() {
        return autoCloneOptions();
    }

    /**
     * From here on each override forwards to its with-prefixed twin. Making a twin call the
     * override instead of super would make the two call each other until StackOverflowError.
     */
    @Override
    @CheckResult
    public RequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    @Override
    @CheckResult
    public RequestOptions centerCrop() {
        return withCenterCrop();
    }

    @Override
    @CheckResult
    public RequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @Override
    @CheckResult
    public RequestOptions fitCenter() {
        return withFitCenter();
    }

    @Override
    @CheckResult
    public RequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @Override
    @CheckResult
    public RequestOptions centerInside() {
        return withCenterInside();
    }

    @Override
    @CheckResult
    public RequestOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    @Override
    @CheckResult
    public RequestOptions circleCrop() {
        return withCircleCrop();
    }

    /**
     * clone() keeps the RequestOptions return type, while copyOptions() returns the same object
     * typed as GlideRequestOptions.
     */
    @Override
    @CheckResult
    public RequestOptions clone() {
        return copyOptions();
    }

    @Override
    @CheckResult
    public RequestOptions format(@NonNull DecodeFormat format) {
        return withFormat(format);
    }

    @Override
    @CheckResult
    public RequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return withFrame(frameTimeMicros);
    }

    @Override
    @CheckResult
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @Override
    @CheckResult
    public RequestOptions timeout(@IntRange(from = 0) int timeout) {
        return withTimeout(timeout);
    }

    @Override
    @CheckResult
    public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    @Override
    @CheckResult
    public RequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return withEncodeQuality(quality);
    }

    @Override
    @CheckResult
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return withPlaceholder(drawable);
    }

    @Override
    @CheckResult
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return withPlaceholder(resourceId);
    }

    @Override
    @CheckResult
    public RequestOptions fallback(@Nullable Drawable drawable) {
        return withFallback(drawable);
    }

    @Override
    @CheckResult
    public RequestOptions fallback(@DrawableRes int resourceId) {
        return withFallback(resourceId);
    }

    @Override
    @CheckResult
    public RequestOptions error(@Nullable Drawable drawable) {
        return withError(drawable);
    }

    @Override
    @CheckResult
    public RequestOptions error(@DrawableRes int resourceId) {
        return withError(resourceId);
    }

    @Override
    @CheckResult
    public RequestOptions theme(@Nullable Resources.Theme theme) {
        return withTheme(theme);
    }

    @Override
    @CheckResult
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return withSkipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    public RequestOptions override(int width, int height) {
        return withOverride(width, height);
    }

    @Override
    @CheckResult
    public RequestOptions override(int size) {
        return withOverride(size);
    }

    @Override
    @CheckResult
    public RequestOptions signature(@NonNull Key signature) {
        return withSignature(signature);
    }

    /**
     * set is overridden with the same generic signature, so an option and its value reach
     * withOption with their types still matched.
     */
    @Override
    @CheckResult
    public <T> RequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        return withOption(option, value);
    }

    @Override
    @CheckResult
    public RequestOptions decode(@NonNull Class<?> resourceClass) {
        return withDecode(resourceClass);
    }

    @Override
    @CheckResult
    public RequestOptions disallowHardwareConfig() {
        return withDisallowHardwareConfig();
    }

    @Override
    @CheckResult
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public RequestOptions priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @Override
    @CheckResult
    public RequestOptions dontAnimate() {
        return withDontAnimate();
    }

    @Override
    @CheckResult
    public RequestOptions dontTransform() {
        return withDontTransform();
    }

    @Override
    @CheckResult
    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return withRetrieveFromCacheOnly(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    /**
     * The twin's name drops the use prefix; useAnimationPool below maps to withAnimationPool in
     * the same way.
     */
    @Override
    @CheckResult
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return withUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    public RequestOptions useAnimationPool(boolean flag) {
        return withAnimationPool(flag);
    }

    @Override
    @CheckResult
    public RequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return withOptionalTransform(transformation);
    }

    @Override
    @CheckResult
    public <T> RequestOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return withOptionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public <T> RequestOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return withTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return withTransform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    public final RequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return withTransforms(transformations);
    }
}
