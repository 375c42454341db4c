/*
 * Holds the capability flags a device reports, as an XML document whose root element is
 * AllCapabilities, mapped by XStream annotations onto nine nested section objects that hold only
 * boolean flags. XStream matches each section element to a field of the outer class by that
 * field's alias, and each flag element inside a section to the boolean field of the same name. A
 * caller gets a section, checks it for null, and then tests a flag. No code here ever inverts,
 * combines or checks flags against each other, and the accessors add no logic, so no call order is
 * required.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The root alias gives the element name of the whole document, so the outermost element must be
 * AllCapabilities for XStream to map it to this class once the annotations are in effect. Renaming
 * the alias breaks reading of existing device output.
 */
@XStreamAlias("AllCapabilities")
public class CGIDeviceAbilityBean {

    /**
     * The field-level alias, not the alias on the nested class, names the element a field reads.
     * If a section is missing from the document, its field stays null. Every section getter here
     * can therefore return null, and callers must check before reading a flag.
     */
    @XStreamAlias("oEarlyWarning")
    public EarlyWarning earlyWarning;

    /**
     * The field type is the nested System class below, not java.lang.System. Inside this outer
     * class the simple name System always resolves to the nested class, so standard-library calls
     * written here need the fully qualified java.lang name.
     */
    @XStreamAlias("oSystem")
    public System system;

    @XStreamAlias("oPTZ")
    public PTZ ptz;

    /**
     * Each section field is public and is also reached through a getter and setter. XStream's
     * reflection-based mapping writes fields directly, so during a read these setters are not
     * called, and any logic added to them would be skipped.
     */
    @XStreamAlias("oNetWork")
    public NetWork netWork;

    @XStreamAlias("oEvent")
    public Event event;

    @XStreamAlias("oStorage")
    public Storage storage;

    @XStreamAlias("oDigital")
    public Digital digital;

    @XStreamAlias("oVCA")
    public VCA vca;

    /**
     * The aVideo field's accessors are named getaVideo and setaVideo, keeping the lowercase a of
     * the field, so callers must use those exact names.
     */
    @XStreamAlias("oAVideo")
    public AVideo aVideo;


    /**
     * Each section getter returns the stored reference itself, not a copy, so flag changes made
     * through the returned object are seen by every later caller of the same outer instance.
     */
    public Digital getDigital() {
        return digital;
    }

    public EarlyWarning getEarlyWarning() {
        return earlyWarning;
    }

    public Event getEvent() {
        return event;
    }

    public NetWork getNetWork() {
        return netWork;
    }

    public PTZ getPtz() {
        return ptz;
    }

    public Storage getStorage() {
        return storage;
    }

    public System getSystem() {
        return system;
    }

    public VCA getVca() {
        return vca;
    }

    public AVideo getaVideo() {
        return aVideo;
    }

    /**
     * Section setters replace the whole section reference without any check. Passing null makes
     * that section look absent to callers, exactly as if the element had been missing from the
     * document.
     */
    public void setDigital(Digital digital) {
        this.digital = digital;
    }

    public void setEarlyWarning(EarlyWarning earlyWarning) {
        this.earlyWarning = earlyWarning;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setNetWork(NetWork netWork) {
        this.netWork = netWork;
    }

    public void setPtz(PTZ ptz) {
        this.ptz = ptz;
    }

    public void setStorage(Storage storage) {
        this.storage = storage;
    }

    public void setSystem(System system) {
        this.system = system;
    }

    public void setVca(VCA vca) {
        this.vca = vca;
    }

    /**
     * Last section setter. Adding a new section takes a new nested class, a field carrying the
     * element name as its alias, and getter and setter in the same style. Without the alias,
     * XStream would look for an element named after the field itself.
     */
    public void setaVideo(AVideo aVideo) {
        this.aVideo = aVideo;
    }

    /**
     * AVideo个性化配置
     */
    @XStreamAlias("oAVideo")
    public static class AVideo {

        /**
         * Flag fields carry no alias, so each field name must equal the element name in the device
         * document character for character, including case. A renamed field no longer receives its
         * element and quietly stays false.
         */
        public boolean bPrivacy;

        public boolean bMilliSecond;

        public boolean bSchedule;

        /**
         * The field is read under this exact spelling. Changing it to another spelling would stop
         * the device's element from mapping onto it.
         */
        public boolean bEncrype;

        /**
         * The pair with the Set suffix and the pair without it are separate elements and separate
         * fields. Nothing here ties one to the other, so a document may set one and leave the
         * other false.
         */
        public boolean bWhiteLightSet;

        public boolean bWhiteLight;

        public boolean bRedLightSet;

        public boolean bRedLight;

        public boolean bMask;

        public boolean bLogo;

        public boolean bAudio;

        /**
         * The three red light adjust flags are independent booleans. Callers that need to know
         * whether any of them is enabled must test all three themselves.
         */
        public boolean bMidRedLightAdjust;

        public boolean bNearRedLightAdjust;

        public boolean bFarRedLightAdjust;

        public boolean bElectronicImageStab;

        public boolean bDistortCorrect;

        /**
         * AVideo getters follow the isb prefix pattern and only return the field. Because the
         * fields are public, the field and its getter always give the same value.
         */
        public boolean isbElectronicImageStab() {
            return bElectronicImageStab;
        }

        public boolean isbNearRedLightAdjust() {
            return bNearRedLightAdjust;
        }

        public boolean isbFarRedLightAdjust() {
            return bFarRedLightAdjust;
        }

        public boolean isbMidRedLightAdjust() {
            return bMidRedLightAdjust;
        }

        public boolean isbAudio() {
            return bAudio;
        }

        public boolean isbLogo() {
            return bLogo;
        }

        public boolean isbMask() {
            return bMask;
        }

        public boolean isbRedLight() {
            return bRedLight;
        }

        public boolean isbRedLightSet() {
            return bRedLightSet;
        }

        public boolean isbWhiteLight() {
            return bWhiteLight;
        }

        public boolean isbWhiteLightSet() {
            return bWhiteLightSet;
        }

        public boolean isbEncrype() {
            return bEncrype;
        }

        public boolean isbSchedule() {
            return bSchedule;
        }

        public boolean isbMilliSecond() {
            return bMilliSecond;
        }

        public boolean isbPrivacy() {
            return bPrivacy;
        }

        public boolean isbDistortCorrect() {
            return bDistortCorrect;
        }


        /**
         * AVideo setters store the given value directly, with no validation, and do not change any
         * other flag.
         */
        public void setbElectronicImageStab(boolean bElectronicImageStab) {
            this.bElectronicImageStab = bElectronicImageStab;
        }

        public void setbNearRedLightAdjust(boolean bNearRedLightAdjust) {
            this.bNearRedLightAdjust = bNearRedLightAdjust;
        }

        public void setbFarRedLightAdjust(boolean bFarRedLightAdjust) {
            this.bFarRedLightAdjust = bFarRedLightAdjust;
        }

        public void setbMidRedLightAdjust(boolean bMidRedLightAdjust) {
            this.bMidRedLightAdjust = bMidRedLightAdjust;
        }

        public void setbRedLight(boolean bRedLight) {
            this.bRedLight = bRedLight;
        }

        public void setbRedLightSet(boolean bRedLightSet) {
            this.bRedLightSet = bRedLightSet;
        }

        public void setbWhiteLight(boolean bWhiteLight) {
            this.bWhiteLight = bWhiteLight;
        }

        public void setbWhiteLightSet(boolean bWhiteLightSet) {
            this.bWhiteLightSet = bWhiteLightSet;
        }

        public void setbEncrype(boolean bEncrype) {
            this.bEncrype = bEncrype;
        }

        public void setbSchedule(boolean bSchedule) {
            this.bSchedule = bSchedule;
        }

        public void setbMilliSecond(boolean bMilliSecond) {
            this.bMilliSecond = bMilliSecond;
        }

        public void setbPrivacy(boolean bPrivacy) {
            this.bPrivacy = bPrivacy;
        }

        public void setbMask(boolean bMask) {
            this.bMask = bMask;
        }

        public void setbLogo(boolean bLogo) {
            this.bLogo = bLogo;
        }

        public void setbAudio(boolean bAudio) {
            this.bAudio = bAudio;
        }

        public void setbDistortCorrect(boolean bDistortCorrect) {
            this.bDistortCorrect = bDistortCorrect;
        }

    }

    /**
     * Digital section. An empty oDigital element still produces a non-null object, with both flags
     * false. So a non-null section does not mean any flag in it is true.
     */
    @XStreamAlias("oDigital")
    public static class Digital {
        /**
         * Both Digital flags default to false when their elements are missing, because they have
         * no initializer and Java zero-fills boolean fields.
         */
        public boolean bDigital;

        public boolean bPOE;

        public boolean isbDigital() {
            return bDigital;
        }

        public boolean isbPOE() {
            return bPOE;
        }

        public void setbDigital(boolean bDigital) {
            this.bDigital = bDigital;
        }

        public void setbPOE(boolean bPOE) {
            this.bPOE = bPOE;
        }
    }

    /**
     * Event section flags are all plain booleans with no relation between them in code. For
     * example, bAlarmIn and bAlarmOut can both be true, both false, or differ, and the class
     * accepts each combination.
     */
    @XStreamAlias("oEvent")
    public static class Event {
        /**
         * Missing flag elements leave the field false. A document that lists only bMoveAlarm as
         * true gives isbMoveAlarm true and every other Event getter false.
         */
        public boolean bAlarm;

        public boolean bClearAlarm;

        public boolean bFtpServerExcept;

        public boolean bExceptAlarm;

        public boolean bAlarmIn;

        public boolean bLostAlarm;

        public boolean bAlarmOut;

        public boolean bTextPlay;

        public boolean bAlarmServer;

        public boolean bMaskAlarm;

        public boolean bMoveAlarm;

        public boolean bLinkIpcOut;

        /**
         * Event getters only return the public field, so reading the field or calling its getter
         * gives the same result.
         */
        public boolean isbAlarm() {
            return bAlarm;
        }

        public boolean isbClearAlarm() {
            return bClearAlarm;
        }

        public boolean isbFtpServerExcept() {
            return bFtpServerExcept;
        }

        public boolean isbExceptAlarm() {
            return bExceptAlarm;
        }

        public boolean isbAlarmIn() {
            return bAlarmIn;
        }

        public boolean isbLostAlarm() {
            return bLostAlarm;
        }

        public boolean isbAlarmOut() {
            return bAlarmOut;
        }

        public boolean isbTextPlay() {
            return bTextPlay;
        }

        public boolean isbAlarmServer() {
            return bAlarmServer;
        }

        public boolean isbMaskAlarm() {
            return bMaskAlarm;
        }

        public boolean isbMoveAlarm() {
            return bMoveAlarm;
        }

        public boolean isbLinkIpcOut() {
            return bLinkIpcOut;
        }

        /**
         * Event setters only assign the field. During deserialization XStream sets the fields
         * itself, so these setters matter only to code that builds or edits the bean by hand.
         */
        public void setbAlarm(boolean bAlarm) {
            this.bAlarm = bAlarm;
        }

        public void setbClearAlarm(boolean bClearAlarm) {
            this.bClearAlarm = bClearAlarm;
        }

        public void setbFtpServerExcept(boolean bFtpServerExcept) {
            this.bFtpServerExcept = bFtpServerExcept;
        }

        public void setbExceptAlarm(boolean bExceptAlarm) {
            this.bExceptAlarm = bExceptAlarm;
        }

        public void setbAlarmIn(boolean bAlarmIn) {
            this.bAlarmIn = bAlarmIn;
        }

        public void setbLostAlarm(boolean bLostAlarm) {
            this.bLostAlarm = bLostAlarm;
        }

        public void setbAlarmOut(boolean bAlarmOut) {
            this.bAlarmOut = bAlarmOut;
        }

        public void setbTextPlay(boolean bTextPlay) {
            this.bTextPlay = bTextPlay;
        }

        public void setbAlarmServer(boolean bAlarmServer) {
            this.bAlarmServer = bAlarmServer;
        }

        public void setbMaskAlarm(boolean bMaskAlarm) {
            this.bMaskAlarm = bMaskAlarm;
        }

        public void setbMoveAlarm(boolean bMoveAlarm) {
            this.bMoveAlarm = bMoveAlarm;
        }

        public void setbLinkIpcOut(boolean bLinkIpcOut) {
            this.bLinkIpcOut = bLinkIpcOut;
        }
    }

    /**
     * EarlyWarning section. Like every section, it is null when the oEarlyWarning element is
     * absent, and non-null with all flags false when the element is present but empty.
     */
    @XStreamAlias("oEarlyWarning")
    public static class EarlyWarning {
        /**
         * This flag is stored exactly as read. A missing element gives false, which callers cannot
         * tell apart from an explicit false in the document.
         */
        public boolean bNoAlert;

        public boolean bWarningPlan;

        public boolean isbNoAlert() {
            return bNoAlert;
        }

        public boolean isbWarningPlan() {
            return bWarningPlan;
        }

        public void setbNoAlert(boolean bNoAlert) {
            this.bNoAlert = bNoAlert;
        }

        public void setbWarningPlan(boolean bWarningPlan) {
            this.bWarningPlan = bWarningPlan;
        }
    }

    /**
     * NetWork section. The class alias and the field alias of the outer class are the same string,
     * so the element name stays the same whether XStream uses the field mapping or the class
     * mapping.
     */
    @XStreamAlias("oNetWork")
    public static class NetWork {

        public boolean bQos;

        /**
         * Kept as read, like every other flag. No code here derives or negates it, so its value
         * comes straight from the device document.
         */
        public boolean bNoPUSet;

        public boolean bDial;

        public boolean bHttps;

        public boolean bSIP;

        public boolean bEmail;

        /**
         * The field name has to match the device's element name exactly. Correcting the spelling
         * here without changing the device output would leave the flag always false.
         */
        public boolean bModfiyIpReboot;

        public boolean bSnmp;

        public boolean bCenter;

        public boolean bMulticast;

        public boolean bInNetSearch;

        public boolean bPPPoE;

        public boolean bWireless;

        public boolean bUpnp;

        /**
         * NetWork getters return the stored flag with no side effects, so they can be called any
         * number of times in any order.
         */
        public boolean isbQos() {
            return bQos;
        }

        public boolean isbNoPUSet() {
            return bNoPUSet;
        }

        public boolean isbDial() {
            return bDial;
        }

        public boolean isbHttps() {
            return bHttps;
        }

        public boolean isbSIP() {
            return bSIP;
        }

        public boolean isbEmail() {
            return bEmail;
        }

        public boolean isbModfiyIpReboot() {
            return bModfiyIpReboot;
        }

        public boolean isbSnmp() {
            return bSnmp;
        }

        public boolean isbCenter() {
            return bCenter;
        }

        public boolean isbMulticast() {
            return bMulticast;
        }

        public boolean isbInNetSearch() {
            return bInNetSearch;
        }

        public boolean isbPPPoE() {
            return bPPPoE;
        }

        public boolean isbWireless() {
            return bWireless;
        }

        public boolean isbUpnp() {
            return bUpnp;
        }

        /**
         * NetWork setters assign one flag each and touch no other field.
         */
        public void setbQos(boolean bQos) {
            this.bQos = bQos;
        }

        public void setbNoPUSet(boolean bNoPUSet) {
            this.bNoPUSet = bNoPUSet;
        }

        public void setbDial(boolean bDial) {
            this.bDial = bDial;
        }

        public void setbHttps(boolean bHttps) {
            this.bHttps = bHttps;
        }

        public void setbSIP(boolean bSIP) {
            this.bSIP = bSIP;
        }

        public void setbEmail(boolean bEmail) {
            this.bEmail = bEmail;
        }

        public void setbModfiyIpReboot(boolean bModfiyIpReboot) {
            this.bModfiyIpReboot = bModfiyIpReboot;
        }

        public void setbSnmp(boolean bSnmp) {
            this.bSnmp = bSnmp;
        }

        public void setbCenter(boolean bCenter) {
            this.bCenter = bCenter;
        }

        public void setbMulticast(boolean bMulticast) {
            this.bMulticast = bMulticast;
        }

        public void setbInNetSearch(boolean bInNetSearch) {
            this.bInNetSearch = bInNetSearch;
        }

        public void setbPPPoE(boolean bPPPoE) {
            this.bPPPoE = bPPPoE;
        }

        public void setbWireless(boolean bWireless) {
            this.bWireless = bWireless;
        }

        public void setbUpnp(boolean bUpnp) {
            this.bUpnp = bUpnp;
        }
    }

    /**
     * Nested class named System. Within CGIDeviceAbilityBean this name shadows java.lang.System,
     * including in the other nested classes, so any use of System.out or System.currentTimeMillis
     * added in this file would fail to compile unless written as java.lang.System.
     */
    @XStreamAlias("oSystem")
    public static class System {

        /**
         * System section flags map by field name like the rest. Declaration order does not matter
         * to the mapping, so elements may appear in any order in the document.
         */
        public boolean bPermission;

        public boolean bUser;

        public boolean bReserveEmail;

        public boolean bReservePhone;

        public boolean bAutoTiming;

        public boolean bIpcTalk;

        public boolean bAutoMaintaince;

        public boolean bTranscode;

        public boolean bMp4;

        public boolean bHotBackup;

        public boolean bDst;

        public boolean bBackupKernel;

        public boolean bIPCExport;

        public boolean bShowSnapTarget;

        public boolean bShowTargetByClient;

        public boolean bDaily;

        public boolean bShowITSSnap;

        public boolean bCtrlPortLight;

        public boolean bSupportPortSet;

        public boolean bSupportBindPtz;

        public boolean bLiveTalk;

        public boolean bLivePre;

        public boolean bOnekeyFocus;

        public boolean bLensRevise;

        public boolean bLiveHighLow;


        /**
         * These fields are declared without blank lines between them and have their getters listed
         * first. Field and method order does not affect how XStream maps elements.
         */
        public boolean bLiveClrAlarm;
        public boolean bVoiceAlert;

        public boolean bUpgradeCloud;
        public boolean bAdjustAperture;

        /**
         * These getters are placed ahead of the others, but every getter in this class behaves the
         * same way: it returns the field unchanged.
         */
        public boolean isbVoiceAlert() {
            return bVoiceAlert;
        }

        public boolean isbUpgradeCloud() {
            return bUpgradeCloud;
        }

        public boolean isbAdjustAperture() {
            return bAdjustAperture;
        }

        public boolean isbPermission() {
            return bPermission;
        }

        public boolean isbUser() {
            return bUser;
        }

        public boolean isbReserveEmail() {
            return bReserveEmail;
        }

        public boolean isbReservePhone() {
            return bReservePhone;
        }

        public boolean isbAutoTiming() {
            return bAutoTiming;
        }

        public boolean isbIpcTalk() {
            return bIpcTalk;
        }

        public boolean isbAutoMaintaince() {
            return bAutoMaintaince;
        }

        public boolean isbTranscode() {
            return bTranscode;
        }

        public boolean isbMp4() {
            return bMp4;
        }

        public boolean isbHotBackup() {
            return bHotBackup;
        }

        public boolean isbDst() {
            return bDst;
        }

        public boolean isbBackupKernel() {
            return bBackupKernel;
        }

        public boolean isbIPCExport() {
            return bIPCExport;
        }

        public boolean isbShowSnapTarget() {
            return bShowSnapTarget;
        }

        public boolean isbShowTargetByClient() {
            return bShowTargetByClient;
        }

        public boolean isbDaily() {
            return bDaily;
        }

        public boolean isbShowITSSnap() {
            return bShowITSSnap;
        }

        public boolean isbCtrlPortLight() {
            return bCtrlPortLight;
        }

        public boolean isbSupportPortSet() {
            return bSupportPortSet;
        }

        public boolean isbSupportBindPtz() {
            return bSupportBindPtz;
        }

        public boolean isbLiveTalk() {
            return bLiveTalk;
        }

        public boolean isbLivePre() {
            return bLivePre;
        }

        public boolean isbOnekeyFocus() {
            return bOnekeyFocus;
        }

        public boolean isbLensRevise() {
            return bLensRevise;
        }

        public boolean isbLiveHighLow() {
            return bLiveHighLow;
        }

        public boolean isbLiveClrAlarm() {
            return bLiveClrAlarm;
        }

        /**
         * System setters assign a single flag with no checks. Setting a flag here changes only
         * this object, not any device.
         */
        public void setbPermission(boolean bPermission) {
            this.bPermission = bPermission;
        }

        public void setbUser(boolean bUser) {
            this.bUser = bUser;
        }

        public void setbReserveEmail(boolean bReserveEmail) {
            this.bReserveEmail = bReserveEmail;
        }

        public void setbReservePhone(boolean bReservePhone) {
            this.bReservePhone = bReservePhone;
        }

        public void setbAutoTiming(boolean bAutoTiming) {
            this.bAutoTiming = bAutoTiming;
        }

        public void setbIpcTalk(boolean bIpcTalk) {
            this.bIpcTalk = bIpcTalk;
        }

        public void setbAutoMaintaince(boolean bAutoMaintaince) {
            this.bAutoMaintaince = bAutoMaintaince;
        }

        public void setbTranscode(boolean bTranscode) {
            this.bTranscode = bTranscode;
        }

        public void setbMp4(boolean bMp4) {
            this.bMp4 = bMp4;
        }

        public void setbHotBackup(boolean bHotBackup) {
            this.bHotBackup = bHotBackup;
        }

        public void setbDst(boolean bDst) {
            this.bDst = bDst;
        }

        public void setbBackupKernel(boolean bBackupKernel) {
            this.bBackupKernel = bBackupKernel;
        }

        public void setbIPCExport(boolean bIPCExport) {
            this.bIPCExport = bIPCExport;
        }

        public void setbShowSnapTarget(boolean bShowSnapTarget) {
            this.bShowSnapTarget = bShowSnapTarget;
        }

        public void setbShowTargetByClient(boolean bShowTargetByClient) {
            this.bShowTargetByClient = bShowTargetByClient;
        }

        public void setbDaily(boolean bDaily) {
            this.bDaily = bDaily;
        }

        public void setbShowITSSnap(boolean bShowITSSnap) {
            this.bShowITSSnap = bShowITSSnap;
        }

        public void setbCtrlPortLight(boolean bCtrlPortLight) {
            this.bCtrlPortLight = bCtrlPortLight;
        }

        public void setbSupportPortSet(boolean bSupportPortSet) {
            this.bSupportPortSet = bSupportPortSet;
        }

        public void setbSupportBindPtz(boolean bSupportBindPtz) {
            this.bSupportBindPtz = bSupportBindPtz;
        }

        public void setbLiveTalk(boolean bLiveTalk) {
            this.bLiveTalk = bLiveTalk;
        }

        public void setbLivePre(boolean bLivePre) {
            this.bLivePre = bLivePre;
        }

        public void setbOnekeyFocus(boolean bOnekeyFocus) {
            this.bOnekeyFocus = bOnekeyFocus;
        }

        public void setbLensRevise(boolean bLensRevise) {
            this.bLensRevise = bLensRevise;
        }

        public void setbLiveHighLow(boolean bLiveHighLow) {
            this.bLiveHighLow = bLiveHighLow;
        }

        public void setbLiveClrAlarm(boolean bLiveClrAlarm) {
            this.bLiveClrAlarm = bLiveClrAlarm;
        }

        public void setbVoiceAlert(boolean bVoiceAlert) {
            this.bVoiceAlert = bVoiceAlert;
        }

        public void setbUpgradeCloud(boolean bUpgradeCloud) {
            this.bUpgradeCloud = bUpgradeCloud;
        }

        public void setbAdjustAperture(boolean bAdjustAperture) {
            this.bAdjustAperture = bAdjustAperture;
        }
    }

    /**
     * bCOM         单串口控制
     * bLinkPTZ     链式云台地址
     * bLivePTZ     直连模式需要带有此配置
     */
    @XStreamAlias("oPTZ")
    public static class PTZ {

        /**
         * PTZ section flags. A document whose only section is oPTZ, with bCOM set to true, gives
         * getPtz non-null and isbCOM true, while isbLinkPTZ and isbLivePTZ stay false and every
         * other section getter returns null.
         */
        public boolean bCOM;

        public boolean bLinkPTZ;

        public boolean bLivePTZ;

        /**
         * PTZ getters only read the public field. A caller that needs one of these flags must
         * first make sure getPtz did not return null.
         */
        public boolean isbCOM() {
            return bCOM;
        }

        public boolean isbLinkPTZ() {
            return bLinkPTZ;
        }

        public boolean isbLivePTZ() {
            return bLivePTZ;
        }

        /**
         * PTZ setters store the value as given. Nothing here checks whether the combination of the
         * three flags is consistent.
         */
        public void setbCOM(boolean bCOM) {
            this.bCOM = bCOM;
        }

        public void setbLinkPTZ(boolean bLinkPTZ) {
            this.bLinkPTZ = bLinkPTZ;
        }

        public void setbLivePTZ(boolean bLivePTZ) {
            this.bLivePTZ = bLivePTZ;
        }
    }

    /**
     * bRecordAudio                 录制音频选项
     *
     */
    @XStreamAlias("oStorage")
    public static class Storage {

        /**
         * Storage section flags. Each maps by exact field name, and a missing element leaves its
         * flag false.
         */
        public boolean bHotSwap;

        public boolean bRedundant;

        /**
         * Stored as read, with no inversion. A missing element gives false, the same as an
         * explicit false.
         */
        public boolean bNoNFS;

        public boolean bFrameExtraction;

        /**
         * bFTP, bFTPUpload, bFTPUploadPic and bFTPApplication are four separate elements with no
         * dependency between them in code. One being true says nothing about the others.
         */
        public boolean bFTPUpload;

        public boolean bSectorTest;

        public boolean bSmartTest;

        public boolean bSaveTime;

        public boolean bANR;

        public boolean bFTP;

        public boolean bRaid;

        public boolean bSnapshot;

        public boolean bRecordAudio;

        public boolean bRecordPosition;

        public boolean bIndexRebuild;

        public boolean bHoliday;

        public boolean bFTPUploadPic;

        public boolean bSubRecord;

        public boolean bNTFS;

        public boolean bFTPApplication;

        public boolean bAllRecord;

        /**
         * Storage getters return fields unchanged. Direct field reads give identical results
         * because the fields are public.
         */
        public boolean isbHotSwap() {
            return bHotSwap;
        }

        public boolean isbRedundant() {
            return bRedundant;
        }

        public boolean isbNoNFS() {
            return bNoNFS;
        }

        public boolean isbFrameExtraction() {
            return bFrameExtraction;
        }

        public boolean isbFTPUpload() {
            return bFTPUpload;
        }

        public boolean isbSectorTest() {
            return bSectorTest;
        }

        public boolean isbSmartTest() {
            return bSmartTest;
        }

        public boolean isbSaveTime() {
            return bSaveTime;
        }

        public boolean isbANR() {
            return bANR;
        }

        public boolean isbFTP() {
            return bFTP;
        }

        public boolean isbRaid() {
            return bRaid;
        }

        public boolean isbSnapshot() {
            return bSnapshot;
        }

        public boolean isbRecordAudio() {
            return bRecordAudio;
        }

        public boolean isbRecordPosition() {
            return bRecordPosition;
        }

        public boolean isbIndexRebuild() {
            return bIndexRebuild;
        }

        public boolean isbHoliday() {
            return bHoliday;
        }

        public boolean isbFTPUploadPic() {
            return bFTPUploadPic;
        }

        public boolean isbSubRecord() {
            return bSubRecord;
        }

        public boolean isbNTFS() {
            return bNTFS;
        }

        public boolean isbFTPApplication() {
            return bFTPApplication;
        }

        public boolean isbAllRecord() {
            return bAllRecord;
        }

        /**
         * Storage setters assign one field each. Changing the bean does not write anything back to
         * the device unless other code serializes it and sends it.
         */
        public void setbHotSwap(boolean bHotSwap) {
            this.bHotSwap = bHotSwap;
        }

        public void setbRedundant(boolean bRedundant) {
            this.bRedundant = bRedundant;
        }

        public void setbNoNFS(boolean bNoNFS) {
            this.bNoNFS = bNoNFS;
        }

        public void setbFrameExtraction(boolean bFrameExtraction) {
            this.bFrameExtraction = bFrameExtraction;
        }

        public void setbFTPUpload(boolean bFTPUpload) {
            this.bFTPUpload = bFTPUpload;
        }

        public void setbSectorTest(boolean bSectorTest) {
            this.bSectorTest = bSectorTest;
        }

        public void setbSmartTest(boolean bSmartTest) {
            this.bSmartTest = bSmartTest;
        }

        public void setbSaveTime(boolean bSaveTime) {
            this.bSaveTime = bSaveTime;
        }

        public void setbANR(boolean bANR) {
            this.bANR = bANR;
        }

        public void setbFTP(boolean bFTP) {
            this.bFTP = bFTP;
        }

        public void setbRaid(boolean bRaid) {
            this.bRaid = bRaid;
        }

        public void setbSnapshot(boolean bSnapshot) {
            this.bSnapshot = bSnapshot;
        }

        public void setbRecordAudio(boolean bRecordAudio) {
            this.bRecordAudio = bRecordAudio;
        }

        public void setbRecordPosition(boolean bRecordPosition) {
            this.bRecordPosition = bRecordPosition;
        }

        public void setbIndexRebuild(boolean bIndexRebuild) {
            this.bIndexRebuild = bIndexRebuild;
        }

        public void setbHoliday(boolean bHoliday) {
            this.bHoliday = bHoliday;
        }

        public void setbFTPUploadPic(boolean bFTPUploadPic) {
            this.bFTPUploadPic = bFTPUploadPic;
        }

        public void setbSubRecord(boolean bSubRecord) {
            this.bSubRecord = bSubRecord;
        }

        public void setbNTFS(boolean bNTFS) {
            this.bNTFS = bNTFS;
        }

        public void setbFTPApplication(boolean bFTPApplication) {
            this.bFTPApplication = bFTPApplication;
        }

        public void setbAllRecord(boolean bAllRecord) {
            this.bAllRecord = bAllRecord;
        }
    }

    /**
     * VCA section. As with the other sections, the field alias on the outer class decides which
     * element fills it, and an absent oVCA element leaves getVca returning null.
     */
    @XStreamAlias("oVCA")
    public static class VCA {

        /**
         * Flags with a No prefix are stored exactly as the device sends them. Code in this class
         * never treats true as disabled or false as enabled, so callers must read them as given.
         */
        public boolean bNoAlarmInfo;

        public boolean bNoDemographics;

        public boolean bSpecialRecognition;

        /**
         * bRetrieval and bNoRetrieval are separate fields filled from separate elements. Nothing
         * here makes them opposites, so both may be true or both false in one document.
         */
        public boolean bRetrieval;

        public boolean bFaceLib;

        public boolean bNoFacereport;

        public boolean bCheckPassword;

        public boolean bHumanreport;

        public boolean bNoIntelliTrace;

        public boolean bNoRetrieval;

        public boolean bParkingGuard;

        public boolean bAdvance;

        public boolean bSpecialDetection;

        public boolean bNoHeatmap;

        /**
         * bPlatLicenseAlarm and bPlatLicense below are independent booleans. A document can set
         * either one without the other.
         */
        public boolean bPlatLicenseAlarm;

        public boolean bVehiclereport;

        public boolean bNoIllegalPark;

        public boolean bRuleEvent;

        public boolean bAdvanceFaceSize;

        public boolean bFaceConfig;

        public boolean bPlatLicense;

        public boolean bVCAWizard;

        /**
         * The getter for this field is isbIsPicStream, built by the same isb prefix rule as the
         * rest.
         */
        public boolean bIsPicStream;

        public boolean bSpecificSnapConfig;

        /**
         * VCA getters only return the field. Callers must null-check getVca before using any of
         * them.
         */
        public boolean isbNoAlarmInfo() {
            return bNoAlarmInfo;
        }

        public boolean isbNoDemographics() {
            return bNoDemographics;
        }

        public boolean isbSpecialRecognition() {
            return bSpecialRecognition;
        }

        public boolean isbRetrieval() {
            return bRetrieval;
        }

        public boolean isbFaceLib() {
            return bFaceLib;
        }

        public boolean isbNoFacereport() {
            return bNoFacereport;
        }

        public boolean isbCheckPassword() {
            return bCheckPassword;
        }

        public boolean isbHumanreport() {
            return bHumanreport;
        }

        public boolean isbNoIntelliTrace() {
            return bNoIntelliTrace;
        }

        public boolean isbNoRetrieval() {
            return bNoRetrieval;
        }

        public boolean isbParkingGuard() {
            return bParkingGuard;
        }

        public boolean isbAdvance() {
            return bAdvance;
        }

        public boolean isbSpecialDetection() {
            return bSpecialDetection;
        }

        public boolean isbNoHeatmap() {
            return bNoHeatmap;
        }

        public boolean isbPlatLicenseAlarm() {
            return bPlatLicenseAlarm;
        }

        public boolean isbVehiclereport() {
            return bVehiclereport;
        }

        public boolean isbNoIllegalPark() {
            return bNoIllegalPark;
        }

        public boolean isbRuleEvent() {
            return bRuleEvent;
        }

        public boolean isbAdvanceFaceSize() {
            return bAdvanceFaceSize;
        }

        public boolean isbFaceConfig() {
            return bFaceConfig;
        }

        public boolean isbPlatLicense() {
            return bPlatLicense;
        }

        public boolean isbVCAWizard() {
            return bVCAWizard;
        }

        public boolean isbIsPicStream() {
            return bIsPicStream;
        }

        public boolean isbSpecificSnapConfig() {
            return bSpecificSnapConfig;
        }

        /**
         * VCA setters store the given value directly. Like every setter here, they do not run
         * during XStream reads, because fields are written by reflection.
         */
        public void setbNoAlarmInfo(boolean bNoAlarmInfo) {
            this.bNoAlarmInfo = bNoAlarmInfo;
        }

        public void setbNoDemographics(boolean bNoDemographics) {
            this.bNoDemographics = bNoDemographics;
        }

        public void setbSpecialRecognition(boolean bSpecialRecognition) {
            this.bSpecialRecognition = bSpecialRecognition;
        }

        public void setbRetrieval(boolean bRetrieval) {
            this.bRetrieval = bRetrieval;
        }

        public void setbFaceLib(boolean bFaceLib) {
            this.bFaceLib = bFaceLib;
        }

        public void setbNoFacereport(boolean bNoFacereport) {
            this.bNoFacereport = bNoFacereport;
        }

        public void setbCheckPassword(boolean bCheckPassword) {
            this.bCheckPassword = bCheckPassword;
        }

        public void setbHumanreport(boolean bHumanreport) {
            this.bHumanreport = bHumanreport;
        }

        public void setbNoIntelliTrace(boolean bNoIntelliTrace) {
            this.bNoIntelliTrace = bNoIntelliTrace;
        }

        public void setbNoRetrieval(boolean bNoRetrieval) {
            this.bNoRetrieval = bNoRetrieval;
        }

        public void setbParkingGuard(boolean bParkingGuard) {
            this.bParkingGuard = bParkingGuard;
        }

        public void setbAdvance(boolean bAdvance) {
            this.bAdvance = bAdvance;
        }

        public void setbSpecialDetection(boolean bSpecialDetection) {
            this.bSpecialDetection = bSpecialDetection;
        }

        public void setbNoHeatmap(boolean bNoHeatmap) {
            this.bNoHeatmap = bNoHeatmap;
        }

        public void setbPlatLicenseAlarm(boolean bPlatLicenseAlarm) {
            this.bPlatLicenseAlarm = bPlatLicenseAlarm;
        }

        public void setbVehiclereport(boolean bVehiclereport) {
            this.bVehiclereport = bVehiclereport;
        }

        public void setbNoIllegalPark(boolean bNoIllegalPark) {
            this.bNoIllegalPark = bNoIllegalPark;
        }

        public void setbRuleEvent(boolean bRuleEvent) {
            this.bRuleEvent = bRuleEvent;
        }

        public void setbAdvanceFaceSize(boolean bAdvanceFaceSize) {
            this.bAdvanceFaceSize = bAdvanceFaceSize;
        }

        public void setbFaceConfig(boolean bFaceConfig) {
            this.bFaceConfig = bFaceConfig;
        }

        public void setbPlatLicense(boolean bPlatLicense) {
            this.bPlatLicense = bPlatLicense;
        }

        public void setbVCAWizard(boolean bVCAWizard) {
            this.bVCAWizard = bVCAWizard;
        }

        public void setbIsPicStream(boolean bIsPicStream) {
            this.bIsPicStream = bIsPicStream;
        }

        /**
         * Last setter of the last section. New VCA flags need a public boolean field named exactly
         * like the device element, and optionally an isb getter and setb setter in the same style.
         */
        public void setbSpecificSnapConfig(boolean bSpecificSnapConfig) {
            this.bSpecificSnapConfig = bSpecificSnapConfig;
        }
    }
}
