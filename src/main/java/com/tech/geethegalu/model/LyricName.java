/*
 * Holds one lyric entry: a name, a file, a tag array and a number. It can be sent between Android
 * components as a Parcel, or filled from a positional row of values through setValues.
 */
package com.tech.geethegalu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tech.geethegalu.helpers.DbBody;

public class LyricName implements Parcelable, DbBody<Object> {
    private String name;
    private String file;
    private String[] tags;
    public static final Creator<LyricName> CREATOR = new Creator<LyricName>() {
        @Override
        public LyricName createFromParcel(Parcel in) {
            return new LyricName(in);
        }

        @Override
        public LyricName[] newArray(int size) {
            return new LyricName[size];
        }
    };

    public LyricName(String name, String file, String[] tags, int no) {
        this.name = name;
        this.file = file;
        this.tags = tags;
        this.no = no;
    }

    public LyricName() {

    }
    public LyricName(String name,String file){
        this.name=name;
        this.file=file;
    }
    /**
     * Reads the fields in the same order that writeToParcel writes them: name, file, tags, then
     * no. If one order changes without the other, every field after that point is misread.
     */
    private LyricName(Parcel in) {
        name = in.readString();
        file = in.readString();
        tags = in.createStringArray();
        no = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public String[] getTags() {
        return tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(file);
        dest.writeStringArray(tags);
        dest.writeInt(no);
    }

    @Override
    public void setValues(Object[] values) {
        // Needs at least three values: the name, the file, then a number as text. Tags are left
        // unchanged. A third value that is not an integer makes Integer.parseInt throw
        // NumberFormatException.
        name = values[0].toString();
        file = values[1].toString();

        no = Integer.parseInt(values[2].toString());
    }

    public int getNo() {
        return no;
    }

    private int no;

}
