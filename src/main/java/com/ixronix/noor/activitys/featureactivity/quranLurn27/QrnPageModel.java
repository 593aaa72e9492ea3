/*
 * Page entry for a menu, parsed from strings and passed between components as Parcelable or
 * Serializable. The name is lower-cased and split on "~" into a page name, hour title and hour
 * subtitle. The page name, with "p" removed, is parsed into index, which ShortByBookPageIndex
 * sorts by; ShortByBookPageName sorts by the page name instead.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Comparator;

public class QrnPageModel implements Serializable, Parcelable {
    private String menuId;
    private String name;
    private String order;
    private String img;
    private int index;
    private String hourTitle;
    private String hourSubtitle;


    public static Comparator<QrnPageModel> ShortByBookPageIndex = new Comparator<QrnPageModel>() {

        @Override
        public int compare(QrnPageModel b1, QrnPageModel b2) {
            // Subtracting gives ascending order. Pages whose name failed to parse keep index 0.
            return b1.getIndex() - b2.getIndex();
        }

    };

    public static Comparator<QrnPageModel> ShortByBookPageName = new Comparator<QrnPageModel>() {

        @Override
        public int compare(QrnPageModel b1, QrnPageModel b2) {
            // Upper-casing both names makes the comparison ignore case. A null name throws
            // NullPointerException.
            return b1.getName().toUpperCase().compareTo(b2.getName().toUpperCase());
        }
    };

    public QrnPageModel() {
    }

    public QrnPageModel(String[] menuArray) {
        // An array with fewer than three elements leaves every field null and index 0. Elements
        // after index 2 are ignored.
        if(menuArray.length>2) {
            setImg(menuArray[2]);
            setName(menuArray[1]);
            setMenuId(menuArray[0]);
        }
    }

    /**
     * Fields are read in the same order that writeToParcel writes them. The two methods must
     * change together, or values will land in the wrong fields.
     */
    protected QrnPageModel(Parcel in) {
        menuId = in.readString();
        name = in.readString();
        order = in.readString();
        img = in.readString();
        index = in.readInt();
        hourTitle = in.readString();
        hourSubtitle = in.readString();
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setName(String name) {
        // Assigning first means a null name clears the field without any parsing, and index,
        // hourTitle and hourSubtitle keep their earlier values.
        this.name = name;
        if(name!=null) {
            this.name = name.toLowerCase();

            try {
                // name format: "<page>~<hourTitle>~<hourSubtitle>"
                String[] nameArry = this.name.split("~");
                if (nameArry != null) {
                    // The cases fall through: "p12~morning~fajr" sets hourSubtitle fajr, hourTitle
                    // morning and name p12, and then index 12. A name with more than three parts
                    // matches no case, so name keeps the whole string with its "~" and the number
                    // parse below fails.
                    switch (nameArry.length) {
                        case 3:
                            hourSubtitle = nameArry[2];
                        case 2:
                            hourTitle = nameArry[1];
                        case 1:
                            this.name = nameArry[0];
                    }
                }

                // Every "p" is removed, not just a leading one. If the result still isn't a
                // number, the exception is swallowed: index keeps its earlier value, while name
                // and the hour fields keep what was just set.
                int value = Integer.parseInt(this.name.replace("p", ""));
                setIndex(value);
            } catch (Exception e) {
            }
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public String getOrder() {
        return order;
    }

    public String getImg() {
        return img;
    }

    public String getHourTitle() {
        return hourTitle;
    }

    public String getHourSubtitle() {
        return hourSubtitle;
    }

    public void setOtherVal(String val) {
        if (val != null) {
            String[] arr = val.split(",");
            // Uses the same fall-through as setName's split. Up to three comma parts fill order,
            // name and menuId from the end backwards, and more than three sets nothing.
            switch (arr.length) {
                case 3:
                    setOrder(arr[2]);
                case 2:
                    setName(arr[1]);
                case 1:
                    setMenuId(arr[0]);
            }
        }
    }

    @Override
    public String toString() {
        return "QrnPageModel{" +
                "menuId='" + menuId + '\'' +
                ", name='" + name + '\'' +
                ", order='" + order + '\'' +
                ", img='" + img + '\'' +
                ", index=" + index +
                ", hourTitle='" + hourTitle + '\'' +
                ", hourSubtitle='" + hourSubtitle + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(menuId);
        parcel.writeString(name);
        parcel.writeString(order);
        parcel.writeString(img);
        parcel.writeInt(index);
        parcel.writeString(hourTitle);
        parcel.writeString(hourSubtitle);
    }

    public static final Parcelable.Creator<QrnPageModel> CREATOR = new Parcelable.Creator<QrnPageModel>() {
        @Override
        public QrnPageModel createFromParcel(Parcel in) {
            return new QrnPageModel(in);
        }

        @Override
        public QrnPageModel[] newArray(int size) {
            return new QrnPageModel[size];
        }
    };
}
