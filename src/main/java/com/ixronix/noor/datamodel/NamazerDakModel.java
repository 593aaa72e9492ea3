/*
 * Builds a notice with id, title and message from the comma-separated value at index 2 of a string
 * array and an image URL from index 1; link is set only through its setter.
 */
package com.ixronix.noor.datamodel;

public class NamazerDakModel {

    private String id,imageUrl,title,message,link;

    public NamazerDakModel(String [] value){
        // Nothing is set unless the array has at least three elements and value[2] is non-empty;
        // value[0] is never read.
        if ((value!=null) && (value.length>2) && (value[2]!=null) && (!value[2].isEmpty())){
            String [] batchParts = value[2].split(",");
            // For "7,Notice,Hello" case 3 sets id 7, title Notice and message Hello; a message
            // that contains a comma yields four or more parts, and then none of id, title or
            // message is set.
            switch (batchParts.length){
                case 3:{
                    setMessage(batchParts[2]);
                    setTitle(batchParts[1]);
                    setId(batchParts[0]);
                }
                break;
                case 2:{
                    setTitle(batchParts[1]);
                    setId(batchParts[0]);
                }
                break;
                case 1:{
                    setId(batchParts[0]);
                }
            }
            // Runs after the switch for every accepted array, even when no case matched.
            setImageUrl(value[1]);
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        // Turns each two-character backslash-n sequence into a real line break.
        this.message = message.replace("\\n","\n");
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }
}
