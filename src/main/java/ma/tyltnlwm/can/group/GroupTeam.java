package ma.tyltnlwm.can.group;

/**
 * One team of a Group's list.
 */
public class GroupTeam {
}
