/*
 * Holds the descriptive data of one ad (texts, links, image sizes, bitmaps, counters) as a plain
 * mutable record. Setters are protected, so only this package and subclasses fill an instance,
 * while other code reads it through the few public getters for url, title, description and ad id.
 * Most fields start as the empty string or zero, so a getter called before its setter returns ""
 * or 0 rather than null.
 */
package com.telrorix.ad;

import android.graphics.Bitmap;

/**
 * Final and unsynchronised, so an instance filled on one thread and read on another relies on the
 * caller's own hand-off.
 */
public final class AdInfo {
    /**
     * String fields default to "" so readers can call methods on them without a null check until a
     * setter passes null in.
     */
    private String title = "";
    private String url = "";
    private String description = "";
    private int type = 0;
    private String iconUrl = "";
    private String clickUrl = "";
    private String packageName = "";
    private String appName = "";
    /**
     * Unlike the strings, tags, image and thumbnail start as null, so any reader of them must
     * handle null.
     */
    private String[] tags = null;
    private String adId = "";
    private String source = "";
    /**
     * Holds the Bitmap reference as given; setting it shares the caller's bitmap rather than
     * copying its pixels.
     */
    private Bitmap image = null;
    private String category = "";
    private String subtitle = "";
    private String summary = "";
    private String author = "";
    private String version = "";
    private String platform = "";
    private String size = "";
    private String language = "";
    private String downloadUrl = "";
    private String rating = "";
    /**
     * Width and height stay 0 until set, so code that scales by them must treat 0 as unknown.
     */
    private int width = 0;
    private int height = 0;
    private Bitmap thumbnail = null;
    private String label = "";
    private String color = "";
    private String font = "";
    private String style = "";
    private int count = 0;
    private int index = 0;

    public final String getUrl() {
        return url;
    }

    /**
     * Setters accept any value, null included, and overwrite the default without checks.
     */
    protected final void setUrl(String url) {
        this.url = url;
    }

    public final String getTitle() {
        return title;
    }

    protected final void setTitle(String title) {
        this.title = title;
    }

    protected final void setType(int type) {
        this.type = type;
    }

    protected final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    protected final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    protected final void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    protected final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
    
    protected final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getDescription() {
        return this.description;
    }

    protected final void setDescription(String description) {
        this.description = description;
    }
	
    protected final void setImage(Bitmap image) {
		this.image = image;
	}
	
    /**
     * Unlike url, title, description and ad id, this and the later getters are protected, so code
     * outside the package or its subclasses cannot read these fields.
     */
    protected final String getCategory() {
		return category;
	}
	
    protected final void setCategory(String category) {
		this.category = category;
	}
	
    protected final String getSubtitle() {
		return subtitle;
	}
	
    protected final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
    protected final String getSummary() {
		return summary;
	}
	
    protected final void setSummary(String summary) {
		this.summary = summary;
	}
	
    protected final String getAuthor() {
		return author;
	}
	
    protected final void setAuthor(String author) {
		this.author = author;
	}
	
    protected final String getVersion() {
		return version;
	}
	
    protected final void setVersion(String version) {
		this.version = version;
	}
	
    protected final String getRating() {
		return rating;
	}
	
    protected final void setRating(String rating) {
		this.rating = rating;
	}
	
    protected final int getWidth() {
		return width;
	}
	
    protected final void setWidth(int width) {
		this.width = width;
	}
	
    protected final int getHeight() {
		return height;
	}
	
    protected final void setHeight(int height) {
		this.height = height;
	}
	
    protected final Bitmap getThumbnail() {
		return thumbnail;
	}
	
    protected final void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
	
    protected final String getLabel() {
		return label;
	}
	
    protected final void setLabel(String label) {
		this.label = label;
	}
    
    protected final int getCount() {
		return count;
	}
    
    protected final void setCount(int count) {
		this.count = count;
	}

    /**
     * Stores the caller's array itself, so later changes to that array show through this object.
     */
    protected final void setTags(String[] tags) {
        this.tags = tags;
    }

    protected final void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Returns "" when no ad id has been set.
     */
    public final String getAdId() {
        return this.adId;
    }

    protected final void setSource(String source) {
        this.source = source;
    }
 
}
