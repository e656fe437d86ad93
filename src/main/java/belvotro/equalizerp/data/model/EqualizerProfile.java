/*
 * Equalizer settings made of band levels, balance, amplify and an auto gain flag, stored and
 * restored as JSON by Gson reflecting over the four private fields. fromJson and toJson round-trip
 * the same shape. Band access is bounds-checked: reads outside the list return 0, and writes
 * outside it are dropped. So only setBands or parsed JSON can change how many bands exist.
 */
package belvotro.equalizerp.data.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class EqualizerProfile {

    /**
     * Starts empty, and 15 is only a capacity hint, so setBand does nothing until setBands or JSON
     * supplies elements.
     */
    private List<Integer> bands = new ArrayList<>(15);
    private Integer balance = 0;
    private Integer amplify = 0;
    private Boolean autoGain = Boolean.FALSE;

    /**
     * Returns a new default profile, with no bands and zero balance and amplify, when parsing
     * throws JsonSyntaxException.
     */
    public static EqualizerProfile fromJson(String equalizerProfileData) {
        Gson g = new Gson();
        try {
            return g.fromJson(equalizerProfileData, EqualizerProfile.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new EqualizerProfile();
    }

    public Integer getAmplify() {
        return amplify;
    }

    /**
     * Returns 0 for a null list or an index outside 0..size-1. For example, with 10 bands, index
     * 10 or -1 gives 0 instead of throwing.
     */
    public Integer getBand(int index) {
        if (bands == null) {
            return 0;
        }

        if (index >= 0 && index < bands.size()) {
            return bands.get(index);
        } else {
            return 0;
        }
    }

    /**
     * Only overwrites an existing slot, so the list never grows here.
     */
    public void setBand(int index, int value) {
        if (index < bands.size() && index >= 0) {
            bands.set(index, value);
        }
    }

    public void setAutoGain(Boolean autoGain) {
        this.autoGain = autoGain;
    }

    public void setAmplify(Integer amplify) {
        this.amplify = amplify;
    }

    public void setBands(List<Integer> bands) {
        this.bands = bands;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public List<Integer> getBands() {
        return bands;
    }

    public boolean isAutoGain() {
        return autoGain;
    }

    /**
     * Writes the same four fields that fromJson reads back.
     */
    public String toJson() {
        Gson g = new Gson();
        return g.toJson(this);
    }
}
