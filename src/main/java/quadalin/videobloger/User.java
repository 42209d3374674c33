/*
 * Typed accessors over the key-value store inherited from Data. Each pairs a setter and a getter
 * under one fixed key, or under a key built from a prefix and a number such as "skill3". Most
 * getters first check isExist and return a default when the key was never written, so callers get
 * 0, false or a stated default. The getters without that check rely on Data for absent keys. It
 * also maps subject numbers 1 to 10 to localized names and descriptions.
 */
package quadalin.videobloger;

import android.content.Context;

public class User extends Data {
    /**
     * Kept for string resource lookups in the subject name and description methods.
     */
    Context mContext;

    public User(Context context) {
        super(context);
        mContext = context;
    }

    public void setPhoneTime(long t) {
        putLong("phonetime", t);
    }

    public long getPhoneTime() {
        return isExist("phonetime") ? getLong("phonetime") : 0;
    }

    public void setDisableAds(boolean t) {
        putBoolean("disableads", t);
    }

    public boolean getDisableAds() {
        return isExist("disableads") ? getBoolean("disableads") : false;
    }
    public void setUsedRestore(boolean t) {
        putBoolean("usedrestore", t);
    }

    public boolean getUsedRestore() {
        return isExist("usedrestore") ? getBoolean("usedrestore") : false;
    }

    public void setSendNotify(boolean t) {
        putBoolean("send_notify", t);
    }

    public boolean getSendNotify() {
        return isExist("send_notify") ? getBoolean("send_notify") : false;
    }

    public void setPlay(boolean t) {
        putBoolean("play", t);
    }

    public boolean getPlay() {
        // The existence test is on "playtime", not "play", so this returns false until setPlayTime
        // has been called once, even after setPlay(true). StartAdapter writes both in the same
        // click.
        return isExist("playtime") ? getBoolean("play") : false;
    }

    public void setPlayTime(long t) {
        putLong("playtime", t);
    }

    public long getPlayTime() {
        return isExist("playtime") ? getLong("playtime") : 0;
    }

    public void setPlayTimeDelay(long t) {
        putLong("playtimedelay", t);
    }

    public long getPlayTimeDelay() {
        // Returns 600 when no delay was ever stored.
        return isExist("playtimedelay") ? getLong("playtimedelay") : 600;
    }

    public void setSubjectVideo(int n) {
        putInt("subjectvideo", n);
    }

    public int getSubjectVideo() {
        // 0 means no subject chosen; getSubjectVideoName maps it to the "nothing" string.
        return isExist("subjectvideo") ? getInt("subjectvideo") : 0;
    }


    public void setLastUseProduct(int n) {
        putInt("lastuseproduct", n);
    }

    public int getLastUseProduct() {
        return isExist("lastuseproduct") ? getInt("lastuseproduct") : 0;
    }

    public void setCountVideos(int n) {
        putInt("countvideos", n);
    }

    public int getCountVideos() {
        return isExist("countvideos") ? getInt("countvideos") : 0;
    }


    public void setSkillNum(int n, int num) {
        // Every call also adds one to the "skills" total, whatever num is. For example, two
        // level-ups of skill 3 and one of skill 5 leave "skills" at 3.
        putInt("skill" + n, num);
        putInt("skills", getAllSkills()+1);
    }

    public int getSkillNum(int n) {
        // Unwritten skills read as level 1. This is the starting level SkillAdapter shows and
        // compares against its thresholds of 10 and 100, and a read of skill 0 also gets 1.
        return isExist("skill" + n) ? getInt("skill" + n) : 1;
    }

    public int getAllSkills() {
        // Running count kept by setSkillNum, not a sum of the stored levels.
        return isExist("skills") ? getInt("skills") : 0;
    }

    public void setMissionNum(int n, int num) {
        putInt("mission" + n, num);
    }

    public int getMissionNum(int n) {
        return isExist("mission" + n) ? getInt("mission" + n) : 0;
    }

    public void setFreeSkills(int n) {
        putInt("freeskills", n);
    }

    public int getFreeSkills() {
        return isExist("freeskills") ? getInt("freeskills") : 0;
    }

    public void setPers(int n) {
        putInt("pers", n);
    }

    public int getPers() {
        return isExist("pers") ? getInt("pers") : 0;
    }


    public void setGolds(int n) {
        putInt("golds", n);
    }

    public int getGolds() {
        return isExist("golds") ? getInt("golds") : 0;
    }

    public void setGems(int n) {
        putInt("gems", n);
    }

    public int getGems() {
        return isExist("gems") ? getInt("gems") : 0;
    }

    public void setSubscribers(int n) {
        putInt("subscribers", n);
    }

    public int getSubscribers() {
        return isExist("subscribers") ? getInt("subscribers") : 0;
    }

    public void setViews(int n) {
        putInt("views", n);
    }

    public int getViews() {
        return isExist("views") ? getInt("views") : 0;
    }

    public void setAdCount(int n) {
        putInt("adcount", n);
    }

    public int getAdCount() {
        // No isExist check here, nor in the alert-vote and lottery getters below, so an unwritten
        // key yields whatever Data's getter returns for it.
        return getInt("adcount");
    }

    public void setAlertVote(long t) {
        putLong("alertvote", t);
    }

    public long getAlertVote() {
        return getLong("alertvote");
    }


    public void setLotteryTicket(int n) {
        putInt("lotteryticket", n);
    }

    public int getLotteryTicket() {
        return getInt("lotteryticket");
    }

    public void setLotteryLevel(int n) {
        putInt("lotterylevel", n);
    }

    public int getLotteryLevel() {
        return getInt("lotterylevel");
    }

    public void setLotteryOptions(Number[] numbers) {
        put("lotteryoptions", numbers);
    }

    public Number[] getLotteryOptions() {
        // Returns the array stored by setLotteryOptions under the same key.
        return getObject("lotteryoptions");
    }

    public void setChestTime(long t) {
        putLong("chesttime", t);
    }

    public long getChestTime() {
        return isExist("chesttime") ? getLong("chesttime") : 0;
    }

    public void setPurchaseNum(int n, int num) {
        putInt("purchase" + n, num);
    }

    public int getPurchaseNum(int n) {
        // Per-item purchase counts are keyed "purchase" plus the item number and read as 0 until
        // written.
        return isExist("purchase" + n) ? getInt("purchase" + n) : 0;
    }

    public String getSubjectVideoName(int n)
    {
        // Starts from the "nothing" string, so any n outside 1 to 10, including the 0 default of
        // getSubjectVideo, returns it.
        String name = mContext.getResources().getString(R.string.nothing);

        switch (n) {
            case 1:name = mContext.getResources().getString(R.string.subject_1);break;
            case 2:name = mContext.getResources().getString(R.string.subject_2);break;
            case 3:name = mContext.getResources().getString(R.string.subject_3);break;
            case 4:name = mContext.getResources().getString(R.string.subject_4);break;
            case 5:name = mContext.getResources().getString(R.string.subject_5);break;
            case 6:name = mContext.getResources().getString(R.string.subject_6);break;
            case 7:name = mContext.getResources().getString(R.string.subject_7);break;
            case 8:name = mContext.getResources().getString(R.string.subject_8);break;
            case 9:name = mContext.getResources().getString(R.string.subject_9);break;
            case 10:name = mContext.getResources().getString(R.string.subject_10);break;
        }

        return name;
    }

    public String getSubjectVideoDescription(int n)
    {
        // Same mapping as getSubjectVideoName but for descriptions; StartAdapter only asks for 1
        // to 10, so the fallback shows only for other callers.
        String name = mContext.getResources().getString(R.string.nothing);

        switch (n) {
            case 1:name = mContext.getResources().getString(R.string.subject_1_description);break;
            case 2:name = mContext.getResources().getString(R.string.subject_2_description);break;
            case 3:name = mContext.getResources().getString(R.string.subject_3_description);break;
            case 4:name = mContext.getResources().getString(R.string.subject_4_description);break;
            case 5:name = mContext.getResources().getString(R.string.subject_5_description);break;
            case 6:name = mContext.getResources().getString(R.string.subject_6_description);break;
            case 7:name = mContext.getResources().getString(R.string.subject_7_description);break;
            case 8:name = mContext.getResources().getString(R.string.subject_8_description);break;
            case 9:name = mContext.getResources().getString(R.string.subject_9_description);break;
            case 10:name = mContext.getResources().getString(R.string.subject_10_description);break;
        }

        return name;
    }
}
