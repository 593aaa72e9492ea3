/*
 * Holds one name's Bangla form, Arabic form, meaning text and a further text field, read
 * positionally from a string array.
 */
package com.ixronix.noor.datamodel;

import java.io.Serializable;

public class NameOfAllahaDataModel implements Serializable{

    public NameOfAllahaDataModel(String [] data){
        // Cases fall through from the matching length down to case 1, so a 3-element array sets
        // nameMining from data[2], arabicName from data[1] and banglaName from data[0], leaving
        // fazilot null. An empty array or one longer than four sets nothing.
        switch (data.length){
            case 4:{
                this.fazilot = data[3];
            }
            case 3:{
                this.nameMining = data[2];
            }
            case 2:{
                this.arabicName = data[1];
            }
            case 1:{
                this.banglaName = data[0];
            }
            break;
        }
    }

    private String banglaName;
    private String arabicName;
    private String nameMining;
    private String fazilot;

    public String getBanglaName() {
        return banglaName;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getNameMining() {
        return nameMining;
    }

    public String getFazilot() {
        return fazilot;
    }

    @Override
    public String toString() {
        return "NameOfAllahaDataModel{" +
                "banglaName='" + banglaName + '\'' +
                ", arabicName='" + arabicName + '\'' +
                ", nameMining='" + nameMining + '\'' +
                ", fazilot='" + fazilot + '\'' +
                '}';
    }
}
