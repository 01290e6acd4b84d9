// Stand-in for the CCPay SDK's role data bean (the SDK is not rebuilt): the setters that the
// game calls, and getters to read back what it handed in.
package com.lion.ccpay.bean;

/**
 * Holds the role data the game passes in through setters so it can be read back by getters;
 * roleGender and moneyNum have no getter, so only toString shows them.
 */
public class PlayUserInfo {
    private int dataType;
    private int serverID;
    private String serverName;
    private long roleCreateTime;
    private int roleGender;
    private String roleID;
    private String roleName;
    private int roleLevel;
    private long roleLevelUpTime;
    private String vip;
    private int moneyNum;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }

    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }

    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }

    public long getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public void setRoleGender(int roleGender) { this.roleGender = roleGender; }

    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }

    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }

    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public long getRoleLevelUpTime() { return roleLevelUpTime; }
    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }

    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }

    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }

    @Override
    public String toString() {
        return "PlayUserInfo{dataType=" + dataType + ", serverID=" + serverID + ", serverName=" + serverName
                + ", roleCreateTime=" + roleCreateTime + ", roleGender=" + roleGender + ", roleID=" + roleID
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", roleLevelUpTime=" + roleLevelUpTime
                + ", vip=" + vip + ", moneyNum=" + moneyNum + "}";
    }
}
