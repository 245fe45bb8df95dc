/*
 * Holds a group's name together with its list of GroupTeam entries; the setter keeps the given
 * list reference as is, with no copying.
 */
package ma.tyltnlwm.can.group;

import java.util.List;

public class Group {

    private String nameGroup;
    private List<GroupTeam> listTeams;

    public List<GroupTeam> getListTeams() {
        return listTeams;
    }

    public void setListTeams(List<GroupTeam> listTeams) {
        this.listTeams = listTeams;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }
}
