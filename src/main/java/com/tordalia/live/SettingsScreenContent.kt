/*
 * Supplies small composables for a settings screen: an About title, a back arrow icon, the
 * icon-and-label content of a share button, and two legal texts for terms and privacy. None of
 * them holds state or handles clicks, so callers place them inside their own rows, columns and
 * click targets. Both legal composables follow one order: a Myanmar section, a 16dp vertical gap,
 * then an English section. Each section is built from LegalSubtitle, LegalBoldText and
 * LegalBulletItem calls.
 */
package com.tordalia.live

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun aboutTitle() {
  // Fixed bold 20sp text with no modifier, so its size and padding come from wherever the caller
  // places it.
  Text(
      text = "About",
      fontWeight = FontWeight.Bold,
      fontSize = 20.sp,
  )
}

@Composable
internal fun backIcon() {
  // The AutoMirrored arrow flips to point the other way in right-to-left layouts. "Back" is what
  // screen readers announce, and the caller must supply the click action.
  Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Back",
  )
}

/**
 * Declared on RowScope, so it can only be called inside a Row-like scope such as a Button's
 * content lambda, where the icon and label sit side by side.
 */
@Composable
internal fun RowScope.shareAppContent() {
  // contentDescription is null because the "Share App" text beside it already names the action.
  // Both icon and text are white, so the caller's background must contrast with white.
  Icon(
      painter = painterResource(id = R.drawable.ic_share),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = Color.White,
  )
  // A width spacer rather than a height spacer, because the children are laid out horizontally in
  // the row.
  Spacer(Modifier.width(8.dp))
  Text(
      text = "Share App",
      color = Color.White,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
  )
}

@Composable
internal fun termsLegalContent() {
  // Emits its items directly into the caller's layout with no wrapping Column, so the caller
  // decides stacking and scrolling.
  LegalSubtitle("[မြန်မာဘာသာ]")
  LegalBoldText("အကြောင်းအရာနှင့် မူပိုင်ခွင့်ဆိုင်ရာ ရှင်းလင်းချက်")
  // The "**...:**" marker text is passed unchanged to LegalBulletItem; this composable does not
  // interpret it.
  LegalBulletItem("**မူရင်းပိုင်ဆိုင်မှုမဟုတ်ခြင်း:** ဤအပလီကေးရှင်း (App) တွင် ပြသနေသော ဘောလုံးပွဲစဉ် Live Stream ဗီဒီယိုလင့်ခ်များသည် ကျွန်ုပ်တို့ကိုယ်တိုင် ထုတ်လွှင့်ပြသနေခြင်း မဟုတ်သလို၊ ကျွန်ုပ်တို့ ပိုင်ဆိုင်သော အကြောင်းအရာများလည်း မဟုတ်ပါ။")
  LegalBulletItem("**ပြင်ပလင့်ခ်များသာဖြစ်ခြင်း:** ဤ App သည် အများပြည်သူ ကြည့်ရှုနိုင်ရန် ဗီယက်နမ် Live Streaming ဝက်ဘ်ဆိုက်များမှ ထုတ်လွှင့်နေသော ဗီဒီယိုလင့်ခ်များကို ပြန်လည်စုစည်းပြီး ချိတ်ဆက် (Embed/Link) ပေးထားခြင်းသာ ဖြစ်သည်။")
  LegalBulletItem("**အပန်းဖြေရန်သက်သက်ဖြစ်ခြင်း:** ဤ App ကို စီးပွားဖြစ် မဟုတ်ဘဲ အပန်းဖြေခြင်းနှင့် နည်းပညာလေ့လာစမ်းသပ်ခြင်း သဘောသက်သက်ဖြင့်သာ ဖန်တီးထားခြင်း ဖြစ်ပါသည်။")
  LegalBulletItem("**မူပိုင်ခွင့်တောင်းဆိုမှုများ (Copyright Claims):** အကယ်၍ သင်သည် မူပိုင်ခွင့်ပိုင်ရှင် တစ်ဦးဖြစ်ပြီး ၎င်း Live Stream ဗီဒီယိုများနှင့် ပတ်သက်၍ ဥပဒေအရ တစ်စုံတစ်ရာ အရေးဆိုလိုပါက သို့မဟုတ် ဖယ်ရှားခိုင်းလိုပါက ၎င်းဗီဒီယိုများကို မူရင်းထုတ်လွှင့်နေသည့် ပြင်ပ (ဗီယက်နမ်) ဝက်ဘ်ဆိုက်များသို့ တိုက်ရိုက် ဆက်သွယ်တောင်းဆိုရမည် ဖြစ်သည်။ ကျွန်ုပ်တို့သည် မူရင်းအကြောင်းအရာများကို ထိန်းချုပ်နိုင်ခွင့် မရှိပါ။")
  // This height spacer separates the two language sections only when the caller stacks children
  // vertically.
  Spacer(Modifier.height(16.dp))
  LegalSubtitle("[English Version]")
  LegalBoldText("Copyright & Content Disclaimer")
  // The English section has four bullets, the same count as the Myanmar section above.
  LegalBulletItem("**Third-Party Content:** The football live streams accessible through this application are not hosted, broadcasted, or owned by us.")
  LegalBulletItem("**External Links:** This app functions solely as a directory or aggregator, providing embedded links or redirects to publicly available streams hosted on external Vietnamese streaming websites.")
  LegalBulletItem("**Non-Commercial / Entertainment Purpose:** This application is developed strictly for entertainment, personal use, and non-commercial educational purposes.")
  LegalBulletItem("**Copyright Claims (DMCA / Take Down Requests):** We do not have control over the source streams. If you are a copyright owner and wish to claim or request the removal of any content, please contact the respective third-party websites where the content is originally hosted and broadcasted.")
}

@Composable
internal fun privacyLegalContent() {
  // Uses the same Myanmar-then-English layout as termsLegalContent, with two bullets per language.
  LegalSubtitle("[မြန်မာဘာသာ]")
  LegalBoldText("ကိုယ်ရေးအချက်အလက် လုံခြုံမှုမူဝါဒ")
  LegalBulletItem("**အချက်အလက် ကောက်ယူမှု:** ကျွန်ုပ်တို့၏ App သည် အသုံးပြုသူများထံမှ မည်သည့် ကိုယ်ရေးအချက်အလက် (အမည်၊ ဖုန်းနံပါတ်၊ အီးမေးလ် သို့မဟုတ် ဘဏ်အချက်အလက်များ) ကိုမျှ ကောက်ယူစုဆောင်းခြင်း မရှိပါ။")
  LegalBulletItem("**ပြင်ပလင့်ခ်များနှင့် ကြော်ငြာများ:** အသုံးပြုသူများသည် App အတွင်းရှိ ပြင်ပလင့်ခ်များ (External Links) မှတစ်ဆင့် မူရင်း Live Stream ဝက်ဘ်ဆိုက်များသို့ ရောက်ရှိသွားချိန်တွင် ၎င်းပြင်ပဝက်ဘ်ဆိုက်များ၏ ကိုယ်ပိုင် Privacy Policy နှင့် ကြော်ငြာမူဝါဒများအတိုင်းသာ သက်ရောက်မှု ရှိမည် ဖြစ်သည်။ ၎င်းပြင်ပဝက်ဘ်ဆိုက်များ၏ လုပ်ဆောင်ချက်များအတွက် ကျွန်ုပ်တို့တွင် တာဝန်မရှိပါ။")
  Spacer(Modifier.height(16.dp))
  LegalSubtitle("[English Version]")
  LegalBoldText("Privacy Policy")
  LegalBulletItem("**Data Collection:** Our application does not collect, store, or share any personally identifiable information (PII) such as names, phone numbers, emails, or financial data from our users.")
  LegalBulletItem("**External Links & Third-Party Sites:** When users access external streaming links through our app, they will be subject to the privacy policies and advertising practices of those respective third-party websites. We hold no responsibility for the actions, cookies, or content of these external sites.")
}
