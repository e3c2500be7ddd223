/*
 * Parses the riding-card sale listing into nested read-only objects: the region name, then one
 * list page holding a total and its records. Each record can be written to and rebuilt from a
 * Parcel, so it can travel between screens. writeToParcel and the Parcel constructor must handle
 * the six fields in the same order and with the same types.
 */
package com.obralin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Riding cards on sale in the region at a position, one page of them in list.
 */
public class RidingCardListBean {

    private String regionName;
    private ListBean list;

    public String getRegionName() {
        return regionName;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Kept apart from records, so it can differ from the size of this page's list.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One card on sale. Parcelable because the list hands it to the detail screen.
         */
        public static class RecordsBean implements Parcelable {
            private int id;
            private String cardName;
            private int freeRideTime;
            /**
             * In cents.
             */
            private int price;
            /**
             * 1 may be bought, 0 is shown greyed.
             */
            private int status;
            private int validDate;

            /**
             * Reads fields in exactly the order writeToParcel writes them: id, cardName,
             * freeRideTime, price, status, validDate. A new field must go at the same position in
             * both places, or every later field reads a wrong value.
             */
            protected RecordsBean(Parcel in) {
                id = in.readInt();
                cardName = in.readString();
                freeRideTime = in.readInt();
                price = in.readInt();
                status = in.readInt();
                validDate = in.readInt();
            }

            /**
             * Parcelable requires a public static field named CREATOR; the framework uses it to
             * rebuild single records and arrays of them.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel in) {
                    return new RecordsBean(in);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 because no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                // writeString accepts null, and readString in the constructor gives null back.
                dest.writeString(cardName);
                dest.writeInt(freeRideTime);
                dest.writeInt(price);
                dest.writeInt(status);
                dest.writeInt(validDate);
            }

            public int getId() {
                return id;
            }

            public String getCardName() {
                return cardName;
            }

            public int getFreeRideTime() {
                return freeRideTime;
            }

            public int getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public int getValidDate() {
                return validDate;
            }
        }
    }
}
