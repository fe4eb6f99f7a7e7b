/*
 * Renders a scrollable settings page with a back button, the app logo, name and version, a share
 * button and two fixed legal sections. SettingsScreen lays out the page inside a Scaffold and
 * builds the share action from the optional Setting. The Legal* helpers give every block of legal
 * text the same title, subtitle, bold and bullet styling, and SettingsScreen calls them in order.
 * getAppVersionName reads the version from the package manager. shareAppMessage builds the share
 * text from the setting's apkUrl and is internal so other screens can use it.
 */
package com.tordalia.live

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordalia.live.model.Setting

/**
 * Stateless screen: the caller owns navigation through onBack. A null setting still renders the
 * whole page, and sharing then sends the message without a link.
 */
@Composable
fun SettingsScreen(
    setting: Setting?,
    onBack: () -> Unit
) {
    // Read once here so the share lambda below can use it as a remember key and capture it.
    val context = LocalContext.current
    
    Scaffold(
        topBar = {
            // White top bar kept below the status bar
            Surface(
                color = Color.White,
                shadowElevation = 2.dp
            ) {
                // The padding applies only to the Box, so the white Surface still fills the area
                // behind the status bar while the app bar content starts below it.
                Box(modifier = Modifier.statusBarsPadding()) {
                    // Its container color matches the Surface, so the bar and the status-bar strip
                    // read as one white band.
                    CenterAlignedTopAppBar(
                        title = { Text("Settings", color = Color.Black) },
                        navigationIcon = {
                            IconButton(onClick = onBack) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.Black)
                            }
                        },
                        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                            containerColor = Color.White
                        )
                    )
                }
            }
        },
        containerColor = Color.White
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding) // Use the padding provided by Scaffold
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // App Logo
            Image(
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "App Logo",
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(16.dp))
            )
            
            // Fixed gap between the logo and the title, inside the 24.dp content padding.
            Spacer(modifier = Modifier.height(16.dp))
            
            // The title is a fixed literal rather than a string resource, so it does not change
            // with locale.
            Text(
                text = "BALL PWAL",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = Color.Black
            )
            
            // Reads LocalContext again, which gives the same context held in context. On a null
            // result the version line is left out and the layout closes up.
            val versionName = getAppVersionName(LocalContext.current)
            if (versionName != null) {
                Text(
                    text = "Version $versionName",
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.Gray
                )
            }
            
            Spacer(modifier = Modifier.height(16.dp))
            
            // Keyed on setting and context, so the lambda is rebuilt when either changes and never
            // shares a stale link. The message is built at click time, not during composition.
            val shareApp = remember(setting, context) {
                {
                    val message = shareAppMessage(setting)
                    
                    // The message and the captured context are passed to shareText, which is
                    // called on every tap.
                    shareText(context, message)
                }
            }
            
            // Share App Button
            Button(
                onClick = shareApp,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1BBF7C))
            ) {
                // Null description because the label text beside the icon already tells
                // accessibility services what the button does.
                Icon(Icons.Default.Share, contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text("Share App")
            }
            
            // Larger gap separating the action area from the legal text.
            Spacer(modifier = Modifier.height(32.dp))

            // Legal Sections
            LegalSection("1. Copyright & Liability Disclaimer (\u1019\u1030\u1015\u102d\u102f\u1004\u103a\u1001\u103d\u1004\u1037\u103a\u1014\u103e\u1004\u1037\u103a \u1010\u102c\u101d\u1014\u103a\u101a\u1030\u1019\u103e\u102f \u1000\u1014\u1037\u103a\u101e\u1010\u103a\u1001\u103b\u1000\u103a)") {
                // The section body is a fixed sequence of subtitle, paragraph and bullet calls,
                // shown top to bottom below the section's divider in call order.
                LegalSubtitle("ဤအက်ပလီကေးရှင်းကို အသုံးပြုပုံ -")
                Text(
                    text = "ပါဝင်သော ဗီဒီယိုများအတွက် **ကြော်ငြာရရှိမှုရှိ/မရှိ** တစ်မျိုးချင်းစီ ပြောပြထားပါသည်။",
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
                
                LegalSubtitle("ကြော်ငြာရရှိမှုရှိသောဗီဒီယိုများ -")
                LegalBulletItem("ဤအက်ပလီကေးရှင်း (Ball Pwal) သည် ကြော်ငြာရရှိမှု ရှိပါသည်။")
                LegalBulletItem("ဝင်ရောက်ကြည့်ရှုသူများ ကြော်ငြာနှိပ်ကြည့်ပေးခြင်းဖြင့် ရရှိသော ဝင်ငွေကွန်ပျူတာ သုံးထားသော ကျွန်မတို့အတွက် ဖြစ်ပါသည်။")

                LegalSubtitle("ကြော်ငြာရရှိမှုမရှိသောဗီဒီယိုများ -")
                LegalBulletItem("ဝင်ရောက်လာသူများ **Play** ကိုနှိပ်ပြီးတင်ချာလာသော **External Video Live** များဖြစ်၍ မရှင်းပါးလင်းလင်း ဖော်ပြထားပါသည်။")
                LegalBulletItem("ဝင်ရောက်ကြည့်ရှုသူများကြော်ငြာနှိပ် ဝင်ငွေသည် ၎င်းဒီယိုတင်ထားသူအား တိုက်ရိုက်ဝင်ရောက်သွားမည် ဖြစ်ပါသည်။")

                LegalSubtitle("ဗီဒီယို မှားယွင်းခြင်း -")
                LegalBulletItem("ဗီဒီယိုများ မှားယွင်းနေပါက ဗီဒီယို၊ အောက်ဖက်ရှိ ReportButtom ကိုနှိပ်၍ Report ပေးနိုင်ပါသည်။")
                LegalBulletItem("က္စာ Chat Live ကို ဆက်သွယ်အကြောင်းကြားဖို့ အသုံးပြု၍ မရပါ။")
            }

            // Separates the two legal sections, each of which draws its own title and divider.
            Spacer(modifier = Modifier.height(24.dp))

            // Same structure as the first section, with Spacer calls between groups and bold text
            // used for group headings.
            LegalSection("2. Privacy Policy (\u1000\u102d\u102f\u101a\u103a\u101b\u1031\u1038\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1011\u102d\u1014\u103a\u1038\u101e\u102d\u1019\u103a\u1038\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c \u1019\u1030\u101d\u102b\u1012)") {
                LegalSubtitle("ကျွန်မတို့ မည်သည့် အချက်အလက်များ စုဆောင်းပါသလဲ -")
                LegalBoldText("အက်ပလီကေးရှင်းကိုအသုံးပြုသူ ကိုယ်ရေးမလှိပါ။\nကျွန်မတို့ အသုံးပြုသူများ၏ အောက်ပါ အချက်အလက်များကို စုဆောင်းနိုင်ပါသည်။")
                
                // Small gaps set off each bold heading from the block above it.
                Spacer(modifier = Modifier.height(8.dp))
                LegalBoldText("Device ID -")
                LegalBulletItem("အကောင့်လုံခြုံရေးကိုယ်ကိုယ် database security မှ အကောင့်အကြောင်း ထည့်သိုင်းနှင့် ဗီဒီယိုကြည့်ရှုသူ၏ Device ID ကို အသုံးပြုပါသည်။")

                Spacer(modifier = Modifier.height(8.dp))
                LegalBoldText("အသုံးပြုမှုဇယား -")
                LegalBulletItem("Updated video link ရှိ၊ မရှိ၊ activity ယူရာတွင် အသုံးပြုပါသည်။")

                // Wider gaps come before each new subtitle group than before the bold headings
                // within a group.
                Spacer(modifier = Modifier.height(16.dp))
                LegalSubtitle("ကျွန်မတို့မှ သင်၏ ကိုယ်ရေးအချက်အလက်များကို မည်ကဲ့သို့ အသုံးပြုသနည်း")
                LegalBoldText("Data ပေါ်ဖြင့် -\n* သင်၏ application data ကို Firebase (Google) ပေါ်နှင့် Storj ပေါ်တွင် သိမ်းဆည်း ထားပါသည်။ Storj ပေါ်ဝင်ရောက်ရန် https://www.storj.io/")

                Spacer(modifier = Modifier.height(16.dp))
                LegalSubtitle("ကျွန်မတို့၏ ကိုယ်ရေးလုံခြုံနိုင်ရန် -")
                LegalBoldText("သင်၏ ကိုယ်ရေးအချက်အလက်ကို ဤ အက်ပလီကေးရှင်းမှ လုံခြုံစွာ ထိန်းသိမ်းထားပါသည်။")
            }
            
            // Bottom margin so the last line is not flush against the scroll end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Full-width column that draws a bold title, then a divider with 8.dp above and below, then calls
 * content. Any composables content emits stack vertically beneath the divider.
 */
@Composable
fun LegalSection(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            color = Color.Black
        )
        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        content()
    }
}

/**
 * Bold label-sized heading in a fixed green that does not follow the theme, with 4.dp vertical
 * padding.
 */
@Composable
fun LegalSubtitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 4.dp),
        style = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.Bold,
        color = Color(0xFF00A651)
    )
}

/**
 * Bold body-large text in the theme's default color. The text is shown as given, so a newline in
 * it starts a new line.
 */
@Composable
fun LegalBoldText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 4.dp),
        style = MaterialTheme.typography.bodyLarge,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Row with the bullet in its own Text, so wrapped lines of a long item stay indented beside the
 * bullet. Top alignment keeps the bullet level with the first line.
 */
@Composable
fun LegalBulletItem(text: String) {
    Row(modifier = Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.Top) {
        Text(text = "• ", style = MaterialTheme.typography.bodyMedium)
        // Markdown bold markers are stripped from the displayed text
        Text(
            text = text.replace("**", ""),
            style = MaterialTheme.typography.bodyMedium,
            lineHeight = 20.sp
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun SettingsScreenPreview() {
    // A null setting exercises the no-link path. The version comes from whatever context the
    // preview host provides, and a failed lookup hides the version line.
    SettingsScreen(
        setting = null,
        onBack = {}
    )
}

/**
 * Returns null both when the lookup throws, for example when the package is not found, and when
 * the package has no versionName.
 */
private fun getAppVersionName(context: Context): String? {
    return try {
        // Flag 0 requests no extra package details; only versionName is read.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
}

/**
 * The message that shares the app, also sent from the match list's share action.
 */
internal fun shareAppMessage(setting: Setting?): String {
    // Get Download Link from Setting
    val downloadLink = setting?.apkUrl ?: ""
    // With a setting whose apkUrl is null, or with no setting, nothing follows the colon and
    // space. Otherwise the URL is appended as is, with no check.
    return "Download Ball Pwal application here : $downloadLink"
}
