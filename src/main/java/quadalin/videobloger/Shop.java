/*
 * Keeps a player's shop state as integers under string keys through the inherited putInt, getInt
 * and isExist, and builds two in-memory catalogs from string and image resources. Each getter
 * returns 0 when its key has never been written. The getText methods turn the stored camera,
 * computer and extra levels 1 to 5 into display names and fall back to R.string.no. getProducts1
 * and getProducts2 fill their lists on the first call and return the same cached lists afterwards,
 * so getCountProducts2 reports 0 until getProducts2 has run once.
 */
package quadalin.videobloger;

import android.content.Context;

import java.util.ArrayList;

public class Shop extends Data{

    /**
     * Both catalogs start empty and are filled only by getProducts1 and getProducts2; nothing else
     * adds to them.
     */
    private ArrayList<Product1> products1;
    private ArrayList<Product2> products2;

    /**
     * Kept for the resource lookups in the text and catalog methods; the same context is also
     * passed to the superclass.
     */
    Context mContext;

    Shop(Context context) {
        super(context);
        products1 = new ArrayList<Product1>();
        products2 = new ArrayList<Product2>();
        mContext = context;
    }

    /**
     * Stores num under the key "product" plus the decimal id, e.g. setProductNum(3, 7) writes 7 to
     * "product3"; a later call with the same id overwrites it.
     */
    public void setProductNum(int name, int num) {
        putInt("product" + Integer.toString(name), num);
    }

    /**
     * Reads the same "product" key as setProductNum; an id that was never set yields 0 without
     * calling getInt.
     */
    public int getProductNum(int name) {
        if (isExist("product" + Integer.toString(name))) {
            return getInt("product" + Integer.toString(name));
        } else {
            return 0;
        }
    }

    /**
     * Uses the prefix "producttype", so its keys never clash with setProductNum's: "product"
     * followed by an int always continues with a digit or a minus sign, never with "type".
     */
    public void setProductByType(int name, int num) {
        putInt("producttype" + Integer.toString(name), num);
    }

    /**
     * Returns 0 for a type id that was never stored, e.g. before any setProductByType(2, n) call,
     * getProductByType(2) is 0.
     */
    public int getProductByType(int name) {
        if (isExist("producttype" + Integer.toString(name))) {
            return getInt("producttype" + Integer.toString(name));
        } else {
            return 0;
        }
    }


    /**
     * Camera, computer and extra each keep one number under a fixed key; the matching getText
     * method only recognizes 1 to 5.
     */
    public void setCamera(int product) {
        putInt("camera", product);
    }

    /**
     * Returns 0 until setCamera has run, which getTextCamera shows as R.string.no.
     */
    public int getCamera() {
        if (isExist("camera")) {
            return getInt("camera");
        } else {
            return 0;
        }
    }

    public void setComputer(int product) {
        putInt("computer", product);
    }

    /**
     * Returns 0 when unset; getTextComputer treats 0 like any value outside 1 to 5.
     */
    public int getComputer() {
        if (isExist("computer")) {
            return getInt("computer");
        } else {
            return 0;
        }
    }

    public void setExtra(int product) {
        putInt("extra", product);
    }

    /**
     * Same default of 0 as the other getters; getTextExtra relies on it to show R.string.no.
     */
    public int getExtra() {
        if (isExist("extra")) {
            return getInt("extra");
        } else {
            return 0;
        }
    }

    /**
     * Starts from R.string.no and replaces it only for levels 1 to 5, e.g. a stored 3 gives
     * R.string.camera_3, while 0 or 6 keeps R.string.no.
     */
    public String getTextCamera() {
        String temp = mContext.getResources().getString(R.string.no);
        switch (getCamera()) {
            case 1:
                temp = mContext.getResources().getString(R.string.camera_1);
                break;
            case 2:
                temp = mContext.getResources().getString(R.string.camera_2);
                break;
            case 3:
                temp = mContext.getResources().getString(R.string.camera_3);
                break;
            case 4:
                temp = mContext.getResources().getString(R.string.camera_4);
                break;
            case 5:
                temp = mContext.getResources().getString(R.string.camera_5);
                break;
        }
        return temp;
    }

    /**
     * Same mapping as getTextCamera, applied to getComputer with the computer_1 to computer_5
     * strings.
     */
    public String getTextComputer() {
        String temp = mContext.getResources().getString(R.string.no);
        switch (getComputer()) {
            case 1:
                temp = mContext.getResources().getString(R.string.computer_1);
                break;
            case 2:
                temp = mContext.getResources().getString(R.string.computer_2);
                break;
            case 3:
                temp = mContext.getResources().getString(R.string.computer_3);
                break;
            case 4:
                temp = mContext.getResources().getString(R.string.computer_4);
                break;
            case 5:
                temp = mContext.getResources().getString(R.string.computer_5);
                break;
        }
        return temp;
    }

    /**
     * Same mapping applied to getExtra with the extra_1 to extra_5 strings; any other stored value
     * yields R.string.no.
     */
    public String getTextExtra() {
        String temp = mContext.getResources().getString(R.string.no);
        switch (getExtra()) {
            case 1:
                temp = mContext.getResources().getString(R.string.extra_1);
                break;
            case 2:
                temp = mContext.getResources().getString(R.string.extra_2);
                break;
            case 3:
                temp = mContext.getResources().getString(R.string.extra_3);
                break;
            case 4:
                temp = mContext.getResources().getString(R.string.extra_4);
                break;
            case 5:
                temp = mContext.getResources().getString(R.string.extra_5);
                break;
        }
        return temp;
    }
    /**
     * Fills the list only while it is empty, so repeated calls add no duplicates and return the
     * same list object; a caller that clears it causes a rebuild on the next call. The fifteen
     * entries take 1 to 5 as the first argument, and the second argument groups them: 1 for the
     * camera_ strings, 2 for computer_ and 3 for extra_, with prices rising inside each group.
     */
    public ArrayList<Product1> getProducts1() {
        if (products1.size() == 0) {
            //додавмо фото
            products1.add(new Product1(1, 1, mContext.getResources().getString(R.string.camera_1), mContext.getResources().getString(R.string.camera_1_description), R.drawable.ic_iphone, 139));
            products1.add(new Product1(2, 1, mContext.getResources().getString(R.string.camera_2), mContext.getResources().getString(R.string.camera_2_description), R.drawable.ic_digital_camera, 465));
            products1.add(new Product1(3, 1, mContext.getResources().getString(R.string.camera_3), mContext.getResources().getString(R.string.camera_3_description), R.drawable.ic_mirror_camera, 2190));
            products1.add(new Product1(4, 1, mContext.getResources().getString(R.string.camera_4), mContext.getResources().getString(R.string.camera_4_description), R.drawable.ic_gopro, 5224));
            products1.add(new Product1(5, 1, mContext.getResources().getString(R.string.camera_5), mContext.getResources().getString(R.string.camera_5_description), R.drawable.ic_pro_camera, 11460));

            // Computer group: second argument 2, with names and descriptions from the computer_1
            // to computer_5 strings.
            products1.add(new Product1(1, 2, mContext.getResources().getString(R.string.computer_1), mContext.getResources().getString(R.string.computer_1_description), R.drawable.ic_tablet, 142));
            products1.add(new Product1(2, 2, mContext.getResources().getString(R.string.computer_2), mContext.getResources().getString(R.string.computer_2_description), R.drawable.ic_netbook, 362));
            products1.add(new Product1(3, 2, mContext.getResources().getString(R.string.computer_3), mContext.getResources().getString(R.string.computer_3_description), R.drawable.ic_pc, 1189));
            products1.add(new Product1(4, 2, mContext.getResources().getString(R.string.computer_4), mContext.getResources().getString(R.string.computer_4_description), R.drawable.ic_notebook, 2225));
            products1.add(new Product1(5, 2, mContext.getResources().getString(R.string.computer_5), mContext.getResources().getString(R.string.computer_5_description), R.drawable.ic_ultrabook, 5500));

            // Extra group: second argument 3; unlike the rest of this list, its second entry takes
            // its image from R.mipmap.
            products1.add(new Product1(1, 3, mContext.getResources().getString(R.string.extra_1), mContext.getResources().getString(R.string.extra_1_description), R.drawable.ic_greenpaper, 148));
            products1.add(new Product1(2, 3, mContext.getResources().getString(R.string.extra_2), mContext.getResources().getString(R.string.extra_2_description), R.mipmap.ic_p7, 499));
            products1.add(new Product1(3, 3, mContext.getResources().getString(R.string.extra_3), mContext.getResources().getString(R.string.extra_3_description), R.drawable.ic_room, 2499));
            products1.add(new Product1(4, 3, mContext.getResources().getString(R.string.extra_4), mContext.getResources().getString(R.string.extra_4_description), R.drawable.ic_home, 5460));
            products1.add(new Product1(5, 3, mContext.getResources().getString(R.string.extra_5), mContext.getResources().getString(R.string.extra_5_description), R.drawable.ic_studia, 12001));
        }
        return products1;
    }

    /**
     * Maps ids 1 to 13, the same ids getProducts2 passes, to name strings; any other id, including
     * 0 or a negative one, returns R.string.nothing.
     */
    public String getProductName(int id) {
        String name = mContext.getResources().getString(R.string.nothing);
        switch (id) {
            case 1:
                name = mContext.getResources().getString(R.string.icecream);
                break;
            case 2:
                name = mContext.getResources().getString(R.string.dog);
                break;
            case 3:
                name = mContext.getResources().getString(R.string.cat);
                break;
            case 4:
                name = mContext.getResources().getString(R.string.panda);
                break;
            case 5:
                name = mContext.getResources().getString(R.string.guitar);
                break;
            case 6:
                name = mContext.getResources().getString(R.string.nutella);
                break;
            case 7:
                name = mContext.getResources().getString(R.string.burger);
                break;
            case 8:
                name = mContext.getResources().getString(R.string.filuchi);
                break;
            case 9:
                name = mContext.getResources().getString(R.string.shorts);
                break;
            case 10:
                name = mContext.getResources().getString(R.string.tools);
                break;
            case 11:
                name = mContext.getResources().getString(R.string.wolto);
                break;
            case 12:
                name = mContext.getResources().getString(R.string.lemon);
                break;
            case 13:
                name = mContext.getResources().getString(R.string.speak_egg);
                break;
        }
        return name;
    }

    /**
     * Uses the same 1 to 13 numbering as getProductName, so an entry's name and description come
     * from matching ids; outside that range it returns R.string.nothing.
     */
    public String getProductDescription(int id) {
        String description = mContext.getResources().getString(R.string.nothing);
        switch (id) {
            case 1:
                description = mContext.getResources().getString(R.string.product_description_1);
                break;
            case 2:
                description = mContext.getResources().getString(R.string.product_description_2);
                break;
            case 3:
                description = mContext.getResources().getString(R.string.product_description_3);
                break;
            case 4:
                description = mContext.getResources().getString(R.string.product_description_4);
                break;
            case 5:
                description = mContext.getResources().getString(R.string.product_description_5);
                break;
            case 6:
                description = mContext.getResources().getString(R.string.product_description_6);
                break;
            case 7:
                description = mContext.getResources().getString(R.string.product_description_7);
                break;
            case 8:
                description = mContext.getResources().getString(R.string.product_description_8);
                break;
            case 9:
                description = mContext.getResources().getString(R.string.product_description_9);
                break;
            case 10:
                description = mContext.getResources().getString(R.string.product_description_10);
                break;
            case 11:
                description = mContext.getResources().getString(R.string.product_description_11);
                break;
            case 12:
                description = mContext.getResources().getString(R.string.product_description_12);
                break;
            case 13:
                description = mContext.getResources().getString(R.string.product_description_13);
                break;
        }
        return description;
    }

    /**
     * Built lazily like getProducts1; each entry's first argument equals the id passed to
     * getProductName and getProductDescription, so its text stays in step with those two switch
     * statements.
     */
    public ArrayList<Product2> getProducts2() {
        if (products2.size() == 0) {
            products2.add(new Product2(1, getProductName(1), getProductDescription(1), R.mipmap.ic_p16, 49, false));
            products2.add(new Product2(2, getProductName(2), getProductDescription(2), R.mipmap.ic_p8, 101, false));
            products2.add(new Product2(3, getProductName(3), getProductDescription(3), R.mipmap.ic_p9, 199, false));
            products2.add(new Product2(4, getProductName(4), getProductDescription(4), R.mipmap.ic_p10, 349, false));
            products2.add(new Product2(5, getProductName(5), getProductDescription(5), R.mipmap.ic_p19, 489, false));
            products2.add(new Product2(6, getProductName(6), getProductDescription(6), R.mipmap.ic_p11, 602, false));
            products2.add(new Product2(7, getProductName(7), getProductDescription(7), R.mipmap.ic_p12,745, false));
            products2.add(new Product2(8, getProductName(8), getProductDescription(8), R.mipmap.ic_p14, 899, false));
            products2.add(new Product2(9, getProductName(9), getProductDescription(9), R.mipmap.ic_p17, 999, false));
            products2.add(new Product2(10, getProductName(10), getProductDescription(10), R.mipmap.ic_p18, 1490, false));
            // The last three entries pass true as the final argument and have much lower prices
            // (2, 5 and 8) than the ten above them, which pass false.
            products2.add(new Product2(11, getProductName(11), getProductDescription(11), R.mipmap.ic_p15, 2, true));
            products2.add(new Product2(12, getProductName(12), getProductDescription(12), R.mipmap.ic_p13, 5, true));
            products2.add(new Product2(13, getProductName(13), getProductDescription(13), R.mipmap.ic_p20, 8, true));
        }
        return products2;
    }

    /**
     * Counts only the cached list without filling it, so the result is 0 before the first
     * getProducts2 call and 13 after it.
     */
    public int getCountProducts2() {
        return products2.size();
    }
}
