/*
 * Holds a fixed catalogue of communication, phone, messaging and network-themed Material icons,
 * each wrapped as a ProfileIcon. Each ProfileIcon takes a snake_case string that mirrors the
 * Material icon's name, the ImageVector itself, and a short human-readable label. The single
 * object keeps no mutable state and needs no calls in any order; callers only read its list. Five
 * entries (chat, list_alt, live_help, message, read_more) use the auto-mirrored variants so they
 * flip in right-to-left layouts, and the rest use the default filled set.
 */
package io.nekohasekai.sfa.compose.util.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.ListAlt
import androidx.compose.material.icons.automirrored.filled.LiveHelp
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.automirrored.filled.ReadMore
import androidx.compose.material.icons.filled.AddIcCall
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.AppRegistration
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.CallMade
import androidx.compose.material.icons.filled.CallMerge
import androidx.compose.material.icons.filled.CallMissed
import androidx.compose.material.icons.filled.CallMissedOutgoing
import androidx.compose.material.icons.filled.CallReceived
import androidx.compose.material.icons.filled.CallSplit
import androidx.compose.material.icons.filled.CancelPresentation
import androidx.compose.material.icons.filled.CellWifi
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.CoPresent
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.CommentsDisabled
import androidx.compose.material.icons.filled.ContactEmergency
import androidx.compose.material.icons.filled.ContactMail
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.DesktopAccessDisabled
import androidx.compose.material.icons.filled.DialerSip
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material.icons.filled.DomainDisabled
import androidx.compose.material.icons.filled.DomainVerification
import androidx.compose.material.icons.filled.Duo
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ForwardToInbox
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.HourglassBottom
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.ImportContacts
import androidx.compose.material.icons.filled.ImportExport
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.InvertColorsOff
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.KeyOff
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.MailLock
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.MarkChatRead
import androidx.compose.material.icons.filled.MarkChatUnread
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.MarkEmailUnread
import androidx.compose.material.icons.filled.MarkUnreadChatAlt
import androidx.compose.material.icons.filled.MobileScreenShare
import androidx.compose.material.icons.filled.MoreTime
import androidx.compose.material.icons.filled.Nat
import androidx.compose.material.icons.filled.NoSim
import androidx.compose.material.icons.filled.PausePresentation
import androidx.compose.material.icons.filled.PersonAddDisabled
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PhoneDisabled
import androidx.compose.material.icons.filled.PhoneEnabled
import androidx.compose.material.icons.filled.PhonelinkErase
import androidx.compose.material.icons.filled.PhonelinkLock
import androidx.compose.material.icons.filled.PhonelinkRing
import androidx.compose.material.icons.filled.PhonelinkSetup
import androidx.compose.material.icons.filled.PortableWifiOff
import androidx.compose.material.icons.filled.PresentToAll
import androidx.compose.material.icons.filled.PrintDisabled
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.RingVolume
import androidx.compose.material.icons.filled.RssFeed
import androidx.compose.material.icons.filled.Rtt
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.SendTimeExtension
import androidx.compose.material.icons.filled.SentimentSatisfiedAlt
import androidx.compose.material.icons.filled.Sip
import androidx.compose.material.icons.filled.SpeakerPhone
import androidx.compose.material.icons.filled.Spoke
import androidx.compose.material.icons.filled.StayCurrentLandscape
import androidx.compose.material.icons.filled.StayCurrentPortrait
import androidx.compose.material.icons.filled.StayPrimaryLandscape
import androidx.compose.material.icons.filled.StayPrimaryPortrait
import androidx.compose.material.icons.filled.StopScreenShare
import androidx.compose.material.icons.filled.SwapCalls
import androidx.compose.material.icons.filled.Textsms
import androidx.compose.material.icons.filled.Unsubscribe
import androidx.compose.material.icons.filled.Voicemail
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material.icons.filled.VpnKeyOff

import io.nekohasekai.sfa.compose.util.ProfileIcon

/**
 * ~100 communication, phone, and messaging icons.
 */
object CommunicationIcons {

    /**
     * Holds 98 entries, sorted by their snake_case string, and each string appears once, so a new
     * entry should keep both the ordering and the uniqueness. The list is built eagerly when the
     * object is first accessed, so every icon vector referenced here is created at that moment
     * rather than on display. Labels are sometimes shortened forms of the icon name, for example
     * "Missed Outgoing" or "Send Extension", which keeps them brief in a picker. The declared type
     * is the read-only List, so callers cannot add or remove icons through it.
     */
    val icons: List<ProfileIcon> = listOf(
        ProfileIcon("add_ic_call", Icons.Default.AddIcCall, "Add Call"),
        ProfileIcon("alternate_email", Icons.Default.AlternateEmail, "Alt Email"),
        ProfileIcon("app_registration", Icons.Default.AppRegistration, "App Registration"),
        ProfileIcon("business", Icons.Default.Business, "Business"),
        ProfileIcon("call", Icons.Default.Call, "Call"),
        ProfileIcon("call_end", Icons.Default.CallEnd, "Call End"),
        ProfileIcon("call_made", Icons.Default.CallMade, "Call Made"),
        ProfileIcon("call_merge", Icons.Default.CallMerge, "Call Merge"),
        ProfileIcon("call_missed", Icons.Default.CallMissed, "Call Missed"),
        ProfileIcon("call_missed_outgoing", Icons.Default.CallMissedOutgoing, "Missed Outgoing"),
        ProfileIcon("call_received", Icons.Default.CallReceived, "Call Received"),
        ProfileIcon("call_split", Icons.Default.CallSplit, "Call Split"),
        ProfileIcon("cancel_presentation", Icons.Default.CancelPresentation, "Cancel Presentation"),
        ProfileIcon("cell_wifi", Icons.Default.CellWifi, "Cell WiFi"),
        ProfileIcon("chat", Icons.AutoMirrored.Filled.Chat, "Chat"),
        ProfileIcon("chat_bubble", Icons.Default.ChatBubble, "Chat Bubble"),
        ProfileIcon("chat_bubble_outline", Icons.Default.ChatBubbleOutline, "Chat Outline"),
        ProfileIcon("clear_all", Icons.Default.ClearAll, "Clear All"),
        ProfileIcon("co_present", Icons.Default.CoPresent, "Co-Present"),
        ProfileIcon("comment", Icons.Default.Comment, "Comment"),
        ProfileIcon("comments_disabled", Icons.Default.CommentsDisabled, "Comments Disabled"),
        ProfileIcon("contact_emergency", Icons.Default.ContactEmergency, "Emergency Contact"),
        ProfileIcon("contact_mail", Icons.Default.ContactMail, "Contact Mail"),
        ProfileIcon("contact_phone", Icons.Default.ContactPhone, "Contact Phone"),
        ProfileIcon("contacts", Icons.Default.Contacts, "Contacts"),
        ProfileIcon("desktop_access_disabled", Icons.Default.DesktopAccessDisabled, "Desktop Disabled"),
        ProfileIcon("dialer_sip", Icons.Default.DialerSip, "Dialer SIP"),
        ProfileIcon("dialpad", Icons.Default.Dialpad, "Dialpad"),
        ProfileIcon("document_scanner", Icons.Default.DocumentScanner, "Document Scanner"),
        ProfileIcon("domain_disabled", Icons.Default.DomainDisabled, "Domain Disabled"),
        ProfileIcon("domain_verification", Icons.Default.DomainVerification, "Domain Verification"),
        ProfileIcon("duo", Icons.Default.Duo, "Duo"),
        ProfileIcon("email", Icons.Default.Email, "Email"),
        ProfileIcon("forward_to_inbox", Icons.Default.ForwardToInbox, "Forward to Inbox"),
        ProfileIcon("forum", Icons.Default.Forum, "Forum"),
        ProfileIcon("hourglass_bottom", Icons.Default.HourglassBottom, "Hourglass Bottom"),
        ProfileIcon("hourglass_top", Icons.Default.HourglassTop, "Hourglass Top"),
        ProfileIcon("hub", Icons.Default.Hub, "Hub"),
        ProfileIcon("import_contacts", Icons.Default.ImportContacts, "Import Contacts"),
        ProfileIcon("import_export", Icons.Default.ImportExport, "Import Export"),
        ProfileIcon("inbox", Icons.Default.Inbox, "Inbox"),
        ProfileIcon("invert_colors_off", Icons.Default.InvertColorsOff, "Invert Colors Off"),
        ProfileIcon("key", Icons.Default.Key, "Key"),
        ProfileIcon("key_off", Icons.Default.KeyOff, "Key Off"),
        ProfileIcon("list_alt", Icons.AutoMirrored.Filled.ListAlt, "List Alt"),
        ProfileIcon("live_help", Icons.AutoMirrored.Filled.LiveHelp, "Live Help"),
        ProfileIcon("location_off", Icons.Default.LocationOff, "Location Off"),
        ProfileIcon("location_on", Icons.Default.LocationOn, "Location On"),
        ProfileIcon("mail", Icons.Default.Mail, "Mail"),
        ProfileIcon("mail_lock", Icons.Default.MailLock, "Mail Lock"),
        ProfileIcon("mail_outline", Icons.Default.MailOutline, "Mail Outline"),
        ProfileIcon("mark_chat_read", Icons.Default.MarkChatRead, "Mark Chat Read"),
        ProfileIcon("mark_chat_unread", Icons.Default.MarkChatUnread, "Mark Chat Unread"),
        ProfileIcon("mark_email_read", Icons.Default.MarkEmailRead, "Mark Email Read"),
        ProfileIcon("mark_email_unread", Icons.Default.MarkEmailUnread, "Mark Email Unread"),
        ProfileIcon("mark_unread_chat_alt", Icons.Default.MarkUnreadChatAlt, "Mark Unread Alt"),
        ProfileIcon("message", Icons.AutoMirrored.Filled.Message, "Message"),
        ProfileIcon("mobile_screen_share", Icons.Default.MobileScreenShare, "Mobile Share"),
        ProfileIcon("more_time", Icons.Default.MoreTime, "More Time"),
        ProfileIcon("nat", Icons.Default.Nat, "NAT"),
        ProfileIcon("no_sim", Icons.Default.NoSim, "No SIM"),
        ProfileIcon("pause_presentation", Icons.Default.PausePresentation, "Pause Presentation"),
        ProfileIcon("person_add_disabled", Icons.Default.PersonAddDisabled, "Person Disabled"),
        ProfileIcon("person_search", Icons.Default.PersonSearch, "Person Search"),
        ProfileIcon("phone", Icons.Default.Phone, "Phone"),
        ProfileIcon("phone_disabled", Icons.Default.PhoneDisabled, "Phone Disabled"),
        ProfileIcon("phone_enabled", Icons.Default.PhoneEnabled, "Phone Enabled"),
        ProfileIcon("phonelink_erase", Icons.Default.PhonelinkErase, "Phone Erase"),
        ProfileIcon("phonelink_lock", Icons.Default.PhonelinkLock, "Phone Lock"),
        ProfileIcon("phonelink_ring", Icons.Default.PhonelinkRing, "Phone Ring"),
        ProfileIcon("phonelink_setup", Icons.Default.PhonelinkSetup, "Phone Setup"),
        ProfileIcon("portable_wifi_off", Icons.Default.PortableWifiOff, "Portable WiFi Off"),
        ProfileIcon("present_to_all", Icons.Default.PresentToAll, "Present to All"),
        ProfileIcon("print_disabled", Icons.Default.PrintDisabled, "Print Disabled"),
        ProfileIcon("qr_code", Icons.Default.QrCode, "QR Code"),
        ProfileIcon("qr_code_2", Icons.Default.QrCode2, "QR Code 2"),
        ProfileIcon("qr_code_scanner", Icons.Default.QrCodeScanner, "QR Scanner"),
        ProfileIcon("read_more", Icons.AutoMirrored.Filled.ReadMore, "Read More"),
        ProfileIcon("ring_volume", Icons.Default.RingVolume, "Ring Volume"),
        ProfileIcon("rss_feed", Icons.Default.RssFeed, "RSS Feed"),
        ProfileIcon("rtt", Icons.Default.Rtt, "RTT"),
        ProfileIcon("screen_share", Icons.Default.ScreenShare, "Screen Share"),
        ProfileIcon("send_time_extension", Icons.Default.SendTimeExtension, "Send Extension"),
        ProfileIcon("sentiment_satisfied_alt", Icons.Default.SentimentSatisfiedAlt, "Satisfied"),
        ProfileIcon("sip", Icons.Default.Sip, "SIP"),
        ProfileIcon("speaker_phone", Icons.Default.SpeakerPhone, "Speaker Phone"),
        ProfileIcon("spoke", Icons.Default.Spoke, "Spoke"),
        ProfileIcon("stay_current_landscape", Icons.Default.StayCurrentLandscape, "Stay Landscape"),
        ProfileIcon("stay_current_portrait", Icons.Default.StayCurrentPortrait, "Stay Portrait"),
        ProfileIcon("stay_primary_landscape", Icons.Default.StayPrimaryLandscape, "Primary Landscape"),
        ProfileIcon("stay_primary_portrait", Icons.Default.StayPrimaryPortrait, "Primary Portrait"),
        ProfileIcon("stop_screen_share", Icons.Default.StopScreenShare, "Stop Screen Share"),
        ProfileIcon("swap_calls", Icons.Default.SwapCalls, "Swap Calls"),
        ProfileIcon("textsms", Icons.Default.Textsms, "Text SMS"),
        ProfileIcon("unsubscribe", Icons.Default.Unsubscribe, "Unsubscribe"),
        ProfileIcon("voicemail", Icons.Default.Voicemail, "Voicemail"),
        ProfileIcon("vpn_key", Icons.Default.VpnKey, "VPN Key"),
        ProfileIcon("vpn_key_off", Icons.Default.VpnKeyOff, "VPN Key Off"),
    )
}
