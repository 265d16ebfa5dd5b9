/*
 * A Glide RequestBuilder subclass that GlideRequestManager.as creates. Each set* method edits the
 * builder's options as GlideRequestOptions and returns this, so calls can be chained. The
 * overrides of apply, load, thumbnail, listener, transition and clone only cast the parent's
 * result, so a chain that mixes inherited and custom methods keeps the GlideRequestBuilder type.
 * downloadOnly and getDownloadOnlyRequest make Glide's download-only path produce this type as
 * well.
 */
package com.tallefen.bjgxyzkcgx.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose options are kept as {@link GlideRequestOptions}, with chainable
 * shortcuts for those options. See {@link RequestBuilder} for the inherited methods.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {

  /**
   * Copy constructor used by downloadOnly: it takes the other builder's state and switches the
   * transcode type to transcodeClass.
   */
  GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Used by GlideRequestManager.as, which passes itself and its context.
   */
  GlideRequestBuilder(
      @NonNull Glide glide,
      RequestManager requestManager,
      Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Builds a File-typed builder from this one's state, then applies Glide's DOWNLOAD_ONLY_OPTIONS
   * on top.
   */
  @SuppressWarnings("unchecked")
  @CheckResult
  protected GlideRequestBuilder<File> downloadOnly() {
    return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  protected RequestBuilder getDownloadOnlyRequest() {
    return downloadOnly();
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withDiskCacheStrategy(strategy);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withDiskCacheStrategy(strategy);
    }
    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setPriority(@NonNull Priority priority) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withPriority(priority);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withPriority(priority);
    }
    return this;
  }

  /**
   * A null drawable is accepted and passed on to withPlaceholder unchanged.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setPlaceholder(@Nullable Drawable drawable) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withPlaceholder(drawable);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withPlaceholder(drawable);
    }
    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setPlaceholderRes(@DrawableRes int resId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withPlaceholder(resId);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withPlaceholder(resId);
    }
    return this;
  }
  
  /**
   * Sets the resource shown when the load fails, through withError.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setErrorRes(@DrawableRes int resId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withError(resId);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withError(resId);
    }
    return this;
  }

  /**
   * The flag is passed to withSkipMemoryCache; true means the result bypasses Glide's memory
   * cache.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setBoolOption(boolean skipMemoryCache) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withSkipMemoryCache(skipMemoryCache);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withSkipMemoryCache(skipMemoryCache);
    }
    return this;
  }

  /**
   * Width and height are target sizes in pixels that replace the size taken from the view or
   * target.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setOverrideSize(int width, int height) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withOverride(width, height);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withOverride(width, height);
    }
    return this;
  }

  /**
   * The signature is mixed into the cache key, so changing it makes earlier cached results miss.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setSignature(@NonNull Key signature) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withSignature(signature);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withSignature(signature);
    }
    return this;
  }

  /**
   * Calls withDontAnimate, so the loaded image appears without a transition.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setDontTransition() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withDontAnimate();
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withDontAnimate();
    }
    return this;
  }

  /**
   * The Bitmap transformation is applied to the decoded image through withTransform.
   */
  @CheckResult
  public GlideRequestBuilder<TranscodeType> setTransformation(@NonNull Transformation<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withTransform(transformation);
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withTransform(transformation);
    }
    return this;
  }

  @CheckResult
  public GlideRequestBuilder<TranscodeType> setCenterCrop() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) (getMutableOptions())).withCenterCrop();
    } else {
      requestOptions = new GlideRequestOptions().copyOptions(requestOptions).withCenterCrop();
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return ((GlideRequestBuilder<TranscodeType>) super.clone());
  }

  @Override
  @CheckResult
  public GlideRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> transition(
    @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  @SuppressWarnings("unchecked")
  public GlideRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
    return (GlideRequestBuilder<TranscodeType>) super.error(errorBuilder);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public final GlideRequestBuilder<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
    return (GlideRequestBuilder<TranscodeType>) super.load(string);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequestBuilder<TranscodeType>) super.load(uri);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
    return (GlideRequestBuilder<TranscodeType>) super.load(file);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  @Deprecated
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
    return (GlideRequestBuilder<TranscodeType>) super.load(url);
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }
}
