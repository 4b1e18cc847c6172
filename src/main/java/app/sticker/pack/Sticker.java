/*
 * Holds one sticker's file name, emoji list and display flags, and moves it between components as
 * a Parcelable. Instances come from the list parser, from fromJson, from a parcel or from clone.
 * getImagePath combines basePath and imageFile into a loadable location.
 */
package app.sticker.pack;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import settings.AppSettings;

import app.diagnostics.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class Sticker implements Parcelable, Cloneable {
    public String imageFile;
    public final List<String> emojis;
    public long size;
    public String packIdentifier;
    public boolean animated = false;
    public int order = 0;
    public boolean visible = true;
    public String basePath;
    public boolean absolute = false;
    public boolean disabled = false;

    public Sticker(String imageFile, List<String> emojis) {
        this.imageFile = imageFile;
        this.emojis = emojis;
    }

    /**
     * Reads only four fields. With org.json's opt getters, a missing key yields an empty file
     * name, false or 0, so visible ends up false here even though the field defaults to true. The
     * emoji list always starts empty.
     */
    public static Sticker fromJson(JSONObject jsonObject) {
        String imageFile = jsonObject.optString(StringUtils.decodeText("", ""));
        boolean animated = jsonObject.optBoolean(StringUtils.decodeText("", ""));
        int order = jsonObject.optInt(StringUtils.decodeText("", ""));
        boolean visible = jsonObject.optBoolean(StringUtils.decodeText("", ""));

        Sticker sticker = new Sticker(imageFile, new ArrayList<>());
        sticker.animated = animated;
        sticker.order = order;
        sticker.visible = visible;
        return sticker;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later value.
     */
    public Sticker(Parcel in) {
        imageFile = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
        packIdentifier = in.readString();
        visible = in.readByte() != 0;
        animated = in.readByte() != 0;
        order = in.readInt();
        basePath = in.readString();
        absolute = in.readByte() != 0;
        disabled = in.readByte() != 0;
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public Sticker clone() {
        // The copy shares the same emojis list object, so adding an emoji through either sticker
        // is seen by both.
        Sticker s = new Sticker(imageFile, emojis);
        s.packIdentifier = packIdentifier;
        s.animated = animated;
        s.order = order;
        s.visible = visible;
        s.basePath = basePath;
        s.absolute = absolute;
        s.disabled = disabled;
        s.size = size;
        return s;
    }

    public String getImagePath() {
        // Returns an empty string when either part is empty. With absolute set, basePath alone is
        // the full location and imageFile is ignored. Otherwise a basePath such as packs/7/ with
        // file a.webp becomes serverUrl plus packs/7/a.webp, unless basePath already starts with
        // the decoded prefix, in which case the two parts are simply joined.
        if (!TextUtils.isEmpty(basePath) && !TextUtils.isEmpty(imageFile)) {
            if (absolute) {
                return basePath;
            } else if (!basePath.startsWith(StringUtils.decodeText("", ""))) {
                return AppSettings.serverUrl + basePath + imageFile;
            } else {
                return basePath + imageFile;
            }
        } else {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFile);
        dest.writeStringList(emojis);
        dest.writeLong(size);
        dest.writeString(packIdentifier);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeInt(order);
        dest.writeString(basePath);
        dest.writeByte((byte) (absolute ? 1 : 0));
        dest.writeByte((byte) (disabled ? 1 : 0));
    }
}
