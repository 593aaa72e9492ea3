/*
 * Holds one participant's audio entry in a competition, built from a positional array of strings.
 * The constructor fills fields from index 0 upward through a fall-through switch and turns the
 * voted column into a Boolean. It leaves the vote-option flag for the caller to set through
 * setShowVoteOption.
 */
package com.ixronix.noor.activitys.featureactivity.azan_competition;

public class ParticipantsAudioModel {
    private String audioFile;
    private String audioId;
    private String userId;
    private String userName;
    private String competitionId;
    private String competitionRound;
    /**
     * The constructor never fills this field; it stays null until setShowVoteOption is called.
     */
    private Boolean isShowVoteOption;
    private Boolean isVoted;
    /**
     * Stored as the string received and shown as is by the list adapter.
     */
    private String thisUserTotalVote;

    public ParticipantsAudioModel(String[] dataFields) {

        // Cases fall through so every field up to the array length is filled
        switch (dataFields.length) {
            // Example: a 5-element array enters at case 5 and sets competitionId, userName,
            // userId, audioId and audioFile, leaving the round, voted flag and vote count null. An
            // empty array, or one longer than 8, matches no case and sets nothing.
            case 8:
                setThisUserTotalVote(dataFields[7]);
            case 7:
                // Index 6 is parsed into a Boolean, not stored as raw text.
                setIsVotedValue(dataFields[6]);
            case 6:
                setCompetitionRound(dataFields[5]);
            case 5:
                setCompetitionId(dataFields[4]);
            case 4:
                setUserName(dataFields[3]);
            case 3:
                setUserId(dataFields[2]);
            case 2:
                setAudioId(dataFields[1]);
            case 1:
                setAudioFile(dataFields[0]);
        }

    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String speechFile) {
        this.audioFile = speechFile;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String speechId) {
        this.audioId = speechId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getCompetitionRound() {
        return competitionRound;
    }

    public void setCompetitionRound(String competitionRound) {
        this.competitionRound = competitionRound;
    }

    public Boolean getShowVoteOption() {
        return isShowVoteOption;
    }

    public void setShowVoteOption(Boolean showVoteOption) {
        isShowVoteOption = showVoteOption;
    }

    public Boolean getVoted() {
        return isVoted;
    }

    public void setVoted(Boolean voted) {
        isVoted = voted;
    }

    /**
     * Only the string "1" means voted. "0", "true", null or any other value gives false, so
     * isVoted is never null after this call.
     */
    public void setIsVotedValue(String v) {
        if (v != null) {
            if (v.equalsIgnoreCase("1")) {
                setVoted(true);
            } else {
                setVoted(false);
            }
        } else {
            setVoted(false);
        }
    }

    public String getThisUserTotalVote() {
        return thisUserTotalVote;
    }

    public void setThisUserTotalVote(String thisUserTotalVote) {
        this.thisUserTotalVote = thisUserTotalVote;
    }

    /**
     * Prints the fields up to isShowVoteOption; isVoted and thisUserTotalVote are not included.
     */
    @Override
    public String toString() {
        return "ParticipantsAudioModel{" +
                "audioFile='" + audioFile + '\'' +
                ", audioId='" + audioId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", competitionId='" + competitionId + '\'' +
                ", competitionRound='" + competitionRound + '\'' +
                ", isShowVoteOption=" + isShowVoteOption +
                '}';
    }
}
