/*
 * A Glide RequestManager that hands out GlideRequestBuilders. Everything goes through the
 * overridden as(), which builds the subclass directly, and the parent builds asBitmap, asGif,
 * asDrawable, load, downloadOnly, download and asFile by calling as(). That is why each override
 * can cast the parent's result. Default options pass through setRequestOptions, so builders begin
 * from options the GlideRequestBuilder setters can extend.
 */
package com.tallefen.bjgxyzkcgx.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out {@link GlideRequestBuilder}s and keeps its options as
 * {@link GlideRequestOptions}. See {@link RequestManager} for the inherited methods.
 */
public class GlideRequestManager extends RequestManager {

  /**
   * The lifecycle and tree node tie this manager's requests to the owner they were created for.
   */
  public GlideRequestManager(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @CheckResult
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // Every typed builder starts here, with this manager and its context.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
     return (GlideRequestManager)super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  public GlideRequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
     return (GlideRequestManager)super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<GifDrawable> asGif() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@Nullable String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<File> downloadOnly() {
    return (GlideRequestBuilder<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<File> download(@Nullable Object model) {
    return (GlideRequestBuilder<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<File> asFile() {
    return (GlideRequestBuilder<File>) super.asFile();
  }

  /**
   * The stored default options are always GlideRequestOptions: any other RequestOptions is wrapped
   * with copyOptions before it is stored. Builders created from this manager therefore start from
   * GlideRequestOptions.
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    if (toSet instanceof GlideRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideRequestOptions().copyOptions(toSet));
    }
  }
}
