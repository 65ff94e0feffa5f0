/*
 * Draws small 16 by 16 item bitmaps onto an Android Canvas, each bitmap a flat int array of packed
 * 0xRRGGBB values read row by row, and shifts each colour channel by a signed brightness offset.
 * Every painter turns the pixel position xp,yp into sixteenths of a pixel, steps xsize and ysize
 * sixteenths per source entry, and merges runs of equal colour into one shape. A non-negative
 * offset is clamped at 255 and a negative one at 0, except in mode C, which clamps both ways.
 * Modes A and D treat zero as transparent and blend the seam between neighbouring runs, and mode A
 * also smooths each row's left and right outline against the row above using drawTriangle. All
 * painters share one static Path and Paint, so after a call the Paint keeps the last colour and
 * alpha drawn.
 */
package welmenex.madmaze_droid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Only static members; callers pass one of the public tables below as the Item argument of a
 * painter.
 */
public final class DungeonItems{

	/**
	 * Reused by every drawTriangle call and reset each time, so no outline carries over from one
	 * triangle to the next.
	 */
	private static Path         m_Path = new Path();
	/**
	 * Package-visible and shared by all painters; each painter sets the FILL style on entry, but
	 * colour and alpha stay as its last draw left them.
	 */
	static Paint                m_Paint = new Paint();
	/**
	 * Number of entries each painter consumes per row; the run loops are arranged so a row reads
	 * exactly this many values.
	 */
	private static final int    m_ItemWidthSmall      = 16;
	/**
	 * Number of rows drawn; with the row width this means every painter reads 256 entries, so a
	 * shorter array ends in ArrayIndexOutOfBoundsException.
	 */
	private static final int    m_ItemHeightSmall     = 16;
	/**
	 * Tables like this are row-major, 16 entries per row, and each entry is split by the painters
	 * into bits 16 and up, bits 8 to 15 and bits 0 to 7 as red, green and blue.
	 */
	public static final int     m_ItemWallColored[]   = {
		131161, 262234, 393308, 459101, 459100, 393308, 327771, 327771,
		327771, 262234, 262234, 262234, 196698, 196698, 196697, 196697, 196697, 327771, 524893, 656479, 590686,
		524894, 524893, 459100, 393308, 393308, 327771, 327771, 327771, 262234, 262234, 262234, 196697, 459356,
		656479, 853858, 787808, 656479, 590686, 524894, 524893, 459101, 393564, 393308, 327771, 327771, 327771,
		327771, 262234, 525149, 788065, 1050979, 919394, 788065, 722015, 656223, 590430, 524893, 459101, 459100,
		393308, 393307, 327771, 327771, 196697, 459357, 722272, 919394, 788065, 656479, 590686, 524893, 459101,
		393564, 393308, 327771, 327771, 327771, 262234, 262234, 196697, 393564, 590686, 788064, 656479, 524894,
		459101, 393308, 327771, 327771, 262235, 262234, 262234, 262234, 196698, 196697, 65624, 262234, 459100,
		590686, 459101, 393308, 327771, 262234, 262234, 196698, 196698, 196697, 196697, 196697, 196697, 196697, 86,
		65624, 196697, 327771, 262234, 196697, 196697, 131161, 131161, 131160, 131160, 131160, 65624, 65624, 65624,
		65624, 84, 85, 86, 65623, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 87, 82, 82, 83, 84, 84, 85, 85, 86,
		86, 86, 86, 86, 86, 86, 86, 86, 82, 82, 82, 82, 82, 83, 83, 84, 84, 84, 85, 85, 85, 85, 86, 86, 82, 82, 82,
		78, 79, 81, 82, 82, 83, 83, 84, 84, 84, 84, 85, 85, 82, 82, 78, 76, 78, 79, 80, 81, 81, 82, 83, 83, 83, 83,
		84, 84, 82, 82, 75, 75, 76, 78, 79, 80, 80, 81, 82, 82, 82, 83, 83, 83, 82, 78, 75, 74, 75, 77, 78, 79, 79,
		80, 81, 81, 82, 82, 82, 82, 82, 76, 74, 73, 75, 76, 77, 78, 79, 80, 80, 81, 81, 82, 82, 82
	};
	public static final int m_ItemWallGrayScale[]={
		2171169,2500134,2829099,3223857,2829099,2829099,2829099,2829099,2829099,2500134,2500134,2500134,2500134,2500134,2171169,2171169,
		2171169,2829099,3223857,3552822,3223857,3223857,3223857,2829099,2829099,2829099,2829099,2829099,2829099,2500134,2500134,2500134,
		2171169,2829099,3552822,3947580,3552822,3552822,3223857,3223857,3223857,3223857,2829099,2829099,2829099,2829099,2829099,2829099,
		2500134,3223857,3947580,4276545,3947580,3947580,3552822,3552822,3223857,3223857,3223857,2829099,2829099,2829099,2829099,2829099,
		2171169,3223857,3552822,3947580,3947580,3552822,3223857,3223857,3223857,2829099,2829099,2829099,2829099,2829099,2500134,2500134,
		2171169,2829099,3223857,3552822,3552822,3223857,3223857,2829099,2829099,2829099,2829099,2500134,2500134,2500134,2500134,2171169,
		2171169,2500134,2829099,3223857,3223857,2829099,2829099,2500134,2500134,2500134,2500134,2171169,2171169,2171169,2171169,2171169,
		1776411,2171169,2171169,2829099,2500134,2171169,2171169,2171169,2171169,2171169,2171169,2171169,2171169,2171169,2171169,2171169,
		1447446,1447446,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,
		1052688,1052688,1052688,1447446,1447446,1447446,1447446,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,1776411,
		1052688,723723,1052688,1052688,1052688,1052688,1052688,1447446,1447446,1447446,1447446,1447446,1447446,1447446,1776411,1776411,
		1052688,1052688,1052688,328965,328965,723723,1052688,1052688,1052688,1052688,1447446,1447446,1447446,1447446,1447446,1447446,
		1052688,1052688,328965,0,328965,328965,723723,723723,723723,1052688,1052688,1052688,1052688,1052688,1447446,1447446,
		1052688,1052688,0,0,0,328965,328965,723723,723723,723723,1052688,1052688,1052688,1052688,1052688,1052688,
		1052688,328965,0,0,0,0,328965,328965,328965,723723,723723,723723,1052688,1052688,1052688,1052688,
		1052688,0,0,0,0,0,0,328965,328965,723723,723723,723723,723723,1052688,1052688,1052688
	};
	/**
	 * Zero entries in tables like this are skipped as transparent by modes A and D, but modes B
	 * and C paint them as black plus the offset.
	 */
	public static final int m_ItemKey[]={
		0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,11019520,
		11019520,11019520,11019520,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
		0,0,0,0,0,11413248,13968896,15608832,16722432,16722432,16721664,16720128,14031104,0,0,0,0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,0,0,0,0,12134144,16721664,16731136,16740096,16749056,16749056,16741120,16726784,16719616,14490112,0,0,
		0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,11806464,16722176,16736512,16752128,16758528,
		16761088,16755200,16748032,16736512,16724224,16720384,13443328,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
		0,0,12003072,16722432,16736512,16752384,16765952,16760064,16740608,16726272,16733696,16748032,16742144,16728832,16719616,0,0,16724736,16725248,16724992,16723968,16724224,16723968,16723456,
		15739904,15739648,15542528,14624256,13575168,13575168,12460288,11214080,9706240,11607808,16722176,16736512,16754944,16759296,16756480,16737536,10165504,0,15936768,16755200,16756480,16737792,16725248,13443328,
		16727808,16748288,16748288,16744704,16740096,16738304,16738304,16736512,16734464,16732416,16729856,16727808,16725248,16725248,16722688,16721408,16720384,16722432,16734464,16754944,16769792,16760832,16736256,11607296,
		0,0,0,16395008,16761600,16747008,16736000,16719616,16736000,16757760,16755968,16749056,16742144,16740608,16741120,16742912,16741632,16738560,16734464,16733952,16734464,16734464,16734464,16734464,
		16733184,16736512,16747008,16759296,16772096,16757760,16002560,0,0,0,0,13443328,16758784,16756480,16733952,16725248,16727808,16736000,16734464,16727808,16722944,16722688,16725504,16728064,
		16729856,16729088,16728064,16728064,16729856,16731648,16733184,16734464,16739072,16744704,16748544,16752384,16767744,16756992,10165504,0,0,0,0,10165504,16758528,16756480,16733952,16733184,
		0,12526592,13442048,13965824,14424064,15538944,16456704,16456704,15998720,15736064,15408384,15145984,15408896,16457984,16720640,16721152,16725760,16734464,16736512,16740608,16759808,16756480,16592640,0,
		0,0,0,13443328,16758784,16756480,16733952,16725248,0,0,11344896,15407616,16721152,16723456,16721664,16719872,14293248,11672832,10361856,9181696,9181696,9509632,10755328,12132352,
		14885888,16721664,16728064,16740096,16759296,16759808,16738304,11607808,0,0,0,16395008,16761600,16747008,16736000,16719616,0,0,13181440,16720896,16732672,16739328,16733184,16723968,
		15541504,0,0,0,0,0,0,0,0,11806464,16721152,16735744,16754176,16759296,16756480,16737536,10165504,0,15936768,16755200,16756480,16737792,16725248,13443072,
		0,0,13443584,16719104,16721664,16726016,16725248,16722432,16000512,0,0,0,0,0,0,0,0,0,12134144,16722688,16738304,16753152,16765184,16760064,
		16740608,16726272,16733696,16748032,16742144,16728832,16719616,0,0,0,9706240,13443584,13443584,16720128,16720640,16720128,15410432,0,0,0,0,0,0,0,
		0,0,0,11806464,16722432,16736512,16752128,16758528,16761088,16755200,16748032,16736512,16724224,16720384,13443072,0,0,0,12722176,16718848,16721664,16728064,16726784,16720640,
		14098944,0,0,0,0,0,0,0,0,0,0,0,12331264,16721664,16731136,16739584,16749056,16749056,16741120,16726784,16719616,14490112,0,0,
		0,0,11413248,16720896,16732928,16742144,16733184,16721152,11609856,0,0,0,0,0,0,0,0,0,0,0,0,11413248,13968896,15739904,
		16722432,16722432,16721664,16720128,14230016,0,0,0,0,0,0,14888192,16723200,16729856,16722688,14429184,0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,11019520,11019520,11019520,11019520,0,0,0,0,0,0,0,0,0,11609856,12723200,11413248,0,
		0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0
	};
	public static final int m_ItemFire[]={
		0,0,0,0,720896,4465664,9070602,13678617,15519769,15451150,11241728,2626816,0,0,0,0,
		0,0,720896,3081984,7620625,11636783,13875772,15522905,16312413,16112708,13083418,6371840,917504,0,0,0,
		196608,4589824,7349760,9656576,13544246,16049008,16773253,16775061,16776095,16774284,15322184,11368710,5513728,393216,0,0,
		2556160,7610624,11161856,13541120,15327026,16578956,16777144,16777135,16777141,16777139,16509038,14396701,9523968,3279104,0,0,
		3147264,8202752,12085504,14465024,15591208,16315760,16776091,16775578,16775578,16776097,16774282,15849307,13014834,8013839,3409664,65536,
		5577216,10046208,13406208,15059722,15984431,16116552,16510045,16772200,16772200,16773240,16775315,16775334,16115102,13543255,9062663,5049600,
		10635520,13009152,14793474,15457554,15984682,16115764,16312383,16574543,16771156,16771939,16774537,16777142,16777163,16048260,12748313,9253632,
		11949824,14327558,15783459,15721758,15525139,15524627,15721758,16246842,16574543,16771160,16772461,16775317,16777130,16246648,13605149,10042368,
		10635008,13933838,16046899,15984682,15328009,15260675,15524627,15984691,16509268,16771160,16771940,16773248,16378745,14992964,11761677,8530944,
		8663552,12287237,15255586,15590681,15328521,15590430,16115780,16379229,16576622,16772461,16773504,16774291,15849564,13342483,9193216,6362880,
		3869184,8470528,13276933,15061762,15459598,16116031,16576622,16774014,16773501,16774276,16775578,16577690,15321683,12614917,8532736,4918016,
		0,3934464,9917696,13936896,15324939,16115514,16575325,16772978,16774014,16774018,16775577,15983749,13671730,10440704,6494976,2490368,
		0,65536,5512704,10971392,14068480,15456285,16377924,16771939,16773497,16774018,16775577,15257722,11102494,6102272,1966080,0,
		0,0,1179648,6038528,10182656,13150475,15457071,16377929,16575587,16774014,16116105,13411939,7944982,2162688,0,0,
		0,0,0,1441792,4790528,8542976,13152009,15059738,14728248,13873996,11440706,7620382,3146496,0,0,0,
		0,0,0,0,720896,4990976,11239424,13275392,11231242,8272907,3544832,131072,0,0,0,0
	};
	public static final int m_ItemShot1[]={
		0,0,0,786432,5581312,10050048,11825920,9722880,5582592,1376256,0,0,0,0,0,0,
		0,0,851968,4400384,9134849,12423446,13672986,12422409,8870400,4596224,917504,0,0,0,0,0,
		0,1048576,5055488,8937984,12821518,14797099,15520564,15123488,12752392,9396480,5779456,2887936,458752,0,0,0,
		786432,4266496,9394432,12753410,14862871,15457839,15589689,15456558,14335519,12885013,10910990,8544515,4271872,589824,0,0,
		5711360,8934656,12751376,14663711,15325228,15458863,15458860,15261988,15194151,15191868,14796099,13282095,9400585,4532736,196608,0,
		9918720,12225043,14597424,15521861,15785800,15590202,15458860,15262246,15589690,15984227,15984495,15258964,12557597,7884800,2755840,0,
		12942336,14264874,15652946,16115308,16114790,15852627,15655488,15524404,15786824,16182396,16314779,15852160,14201145,10315521,5120000,786432,
		11301126,13543737,15785313,16181625,16181103,15984227,15917909,15917645,16180836,16445588,16512691,16117146,14597711,11499792,6499840,2425344,
		10117900,12886335,15653988,16182142,16181364,16181101,16180322,16179802,16313213,16578223,16776136,16249509,15125849,12751133,8603904,5184000,
		8080134,11768379,15456104,16117128,16116867,16116089,16181103,16181101,16445850,16775355,16578490,16181643,15520592,13870373,10773508,7942144,
		5844992,9926182,14006598,15457383,15655793,15919997,16116866,16117127,16315040,16446887,16445077,15917417,15124286,12883229,9590531,6891776,
		1771008,6046729,10650146,13479995,14204488,14996322,15590525,16117910,16249761,16249242,16115577,15455061,13280300,9594381,5712384,3213568,
		0,2167040,5715712,8805892,10515217,12622897,14533716,15786617,15985029,16116098,15522147,13611075,9595414,4793856,851968,0,
		0,0,1114624,3742208,6369024,9394439,11896608,13610817,14599252,15191132,13611076,10056738,4860672,786432,0,0,
		0,0,0,0,2031616,4857088,7487744,9725454,11501600,12880933,10842391,6437120,1376256,0,0,0,
		0,0,0,0,0,1703936,3608832,6105600,8536320,10638080,8535040,4199680,0,0,0,0
	};
	public static final int m_ItemShot2[]={
		0,0,1573376,5715720,10252578,12817959,12421139,11825920,11100416,9787136,7226112,3480576,524288,0,0,0,
		2757888,3742976,6438912,9531169,12887107,14335816,13873958,13410825,12883460,12423703,11175967,8085269,3745024,0,0,0,
		7819776,8936704,11436809,13281582,15324499,15787605,15326514,14930456,14929183,15258177,15192143,13086782,8612366,3416064,0,0,
		10446848,11959552,14002441,14664481,15457851,15459130,15262244,15130395,15458866,15853668,16116864,15457905,12626999,8744457,4599808,2429184,
		8932608,11169280,13673473,14600205,15195677,15130139,14999062,15130136,15524663,15919463,16314773,16249499,15457908,13416768,10190101,7558145,
		6168832,9523968,13145856,14666251,14999318,14998806,14933008,15129623,15458868,15918943,16446107,16578744,16447147,15787638,13152310,10780689,
		5707776,9262080,13081603,14930711,15327527,15260966,15195421,15260964,15589687,15918169,16445586,16775355,16579263,15655818,11838019,8217617,
		5381120,9264896,13478162,15325484,15786565,15655497,15590214,15589960,15852365,15983714,16314511,16512687,16447151,14667634,9468975,4205568,
		5910016,10056708,14335781,15786565,15984227,15984487,15919206,15918684,15983704,16115302,16314513,16446890,15919252,12560717,6442254,786432,
		5453312,10191378,14995518,15984223,16181623,16181625,16181623,16115304,16114783,16115564,16314516,16249248,14929785,10256431,4204288,0,
		4599296,9796371,14994496,15984232,16182140,16182144,16181364,16115566,16181361,16182403,16315300,16183455,14137958,8412955,2427136,0,
		2100736,7230475,12953914,15522409,16182402,16182924,16182661,16117126,16182664,16183444,16315818,15919511,12493404,6571537,786432,0,
		0,4270592,10322215,14666849,16116870,16117392,15985544,15787134,15786617,15852670,16183450,15261069,10653523,4600073,0,0,
		0,1180160,6375440,11834945,14666856,15126378,14861663,13938251,13542976,13675331,14204766,12298588,6970674,1444864,0,0,
		0,0,2693120,6967320,10847538,12225841,11829798,9920274,8737544,8410376,8414235,6574879,2892809,0,0,0,
		0,0,0,2493440,6962176,9391872,8930304,6234368,4263936,3476992,2822656,1377792,0,0,0,0
	};
	public static final int m_ItemStar[]={
		0,0,0,0,0,0,0,0,4194352,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,3145760,6295632,3145760,0,0,0,0,0,0,
		0,0,0,0,0,0,0,4194352,8400992,4194352,0,0,0,0,0,0,
		0,0,0,0,3145760,3145760,0,6295632,9457792,6295632,0,3145760,3145760,0,0,0,
		0,0,0,0,3145760,6295632,6295632,8400992,11567264,8400992,6295632,6295632,3145760,0,0,0,
		0,0,0,0,0,6295632,8400992,9457792,13676752,9457792,8400992,6295632,0,0,0,0,
		0,0,3145760,4194352,6295632,8400992,9457792,11567264,15790320,11567264,9457792,8400992,6295632,4194352,3145760,0,
		0,4194352,6295632,8400992,9457792,11567264,13676752,15790320,15790320,15790320,13676752,11567264,9457792,8400992,6295632,4194352,
		0,0,3145760,4194352,6295632,8400992,9457792,11567264,15790320,11567264,9457792,8400992,6295632,4194352,3145760,0,
		0,0,0,0,0,6295632,8400992,9457792,13676752,9457792,8400992,6295632,0,0,0,0,
		0,0,0,0,3145760,6295632,6295632,8400992,11567264,8400992,6295632,6295632,3145760,0,0,0,
		0,0,0,0,3145760,3145760,0,6295632,9457792,6295632,0,3145760,3145760,0,0,0,
		0,0,0,0,0,0,0,4194352,8400992,4194352,0,0,0,0,0,0,
		0,0,0,0,0,0,0,3145760,6295632,3145760,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,4194352,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0
	};
	
	
	/**
	 * Outlines the three points in whole pixels and fills the triangle with whatever colour and
	 * alpha m_Paint holds, so callers set the colour first; the null test guards the static path,
	 * which the field initializer assigns.
	 */
	public static void drawTriangle(Canvas gfx, int x0, int y0, int x1, int y1, int x2, int y2)
	{
		if(m_Path != null)
		{
			m_Path.reset();    
			m_Path.moveTo(x0, y0);    
			m_Path.lineTo(x1, y1);    
			m_Path.lineTo(x2, y2);    
			// Returning to the first point closes the outline before it is filled.
			m_Path.lineTo(x0, y0);
			gfx.drawPath(m_Path, m_Paint);  
		}
	}
	
	public static final void	Paint_Small_Mode_A(Canvas gfx, int Item[], int xp, int yp,
		int xsize, int ysize, int disc)
	{
		// Mode A: zero entries are transparent, equal neighbours merge, seams between touching
		// runs are split diagonally, and row outlines are smoothed against the previous row; disc
		// is added to every channel.
		m_Paint.setStyle(Paint.Style.FILL);
		int itempos=0;
		// stx, sty, xpos, itemxpos and itemypos are all in sixteenths of a pixel; shifting right
		// by 4 turns them back into pixels.
		int lastcol=0,col=0,col2=0,stx=xp<<4,sty=yp<<4;
		// rh is the on-screen row height rounded up, because + binds before >>: ysize 40 gives
		// (40+15)>>4 = 3 pixels.
		int rw=0,rh=ysize+15>>4;
		int lineCount=m_ItemHeightSmall,xx;
		int endpos;
		int itemypos=sty,itemxpos,xpos;
		int red,green,blue;
		// Channels of the run drawn last in this row, kept so the next run can blend its seam with
		// them.
		int old_red=0,old_green=0,old_blue=0;
		// prevleft and prevright hold the previous row's first pixel and right end, -1 when not
		// yet known; x ends each row as the right end of its last drawn run, or -1 if nothing was
		// drawn.
		int x=-1,py,prevleft=-1,prevright=-1;
		/* edges are only smoothed when a line is more than one pixel high */
		boolean blends=rh>1;
		// hsize, half of xsize rounded up, is the largest step in an outline between rows that
		// still gets a smoothing triangle.
		int hsize=xsize+1>>1;
		/* brightness mode?generally used when the item is in the dungeon with 3d paint */
		if(disc>=0)
		{
			// Each pass draws one source row and consumes exactly 16 entries, which keeps itempos
			// on the start of the next row.
			while(lineCount-- > 0){
				// col2 of -1 means no coloured run directly precedes the current one in this row,
				// which turns off the blended seam.
				col2=-1;xpos=stx;
				endpos= m_ItemWidthSmall;
				col=Item[itempos++];py=itemypos>>4;
				/* do the space until we hit a colour */
				while(col==0 && endpos>1){
					col=Item[itempos++];
					xpos+=xsize;
					endpos--;
				}
				// A row whose only colour is its final entry still draws it below, but skips
				// left-edge smoothing and leaves prevleft unchanged.
				if(col!=0 && endpos>1){
					/* smooth the left edge against the previous line */
					if(prevleft!=-1 && blends){
						red=(col>>16)+disc;
						green=(col>>8&0xff)+disc;
						blue=(col&0xff)+disc;
						if(red>255)red=255;
						if(green>255)green=255;
						if(blue>255)blue=255;
						// The left-edge triangle takes the first coloured entry with disc applied,
						// at alpha 0xd0 so what lies behind partly shows through.
						m_Paint.setColor(0xd0000000|red<<16|green<<8|blue);
						xx=xpos>>4;
						// When this row starts further left, the triangle fills the previous row's
						// band between the two starts; when it starts further right, it fills this
						// row's band from the old start to the new one; equal starts or bigger
						// steps draw nothing.
						if(prevleft>xx && prevleft-xx<=hsize)
							drawTriangle(gfx, prevleft,py-rh,xx,py,prevleft,py);
						if(prevleft<xx && xx-prevleft<=hsize)
							drawTriangle(gfx, prevleft,py,xx,py,xx,py+rh);
					}
					// Stored in pixels for the next row's comparison.
					prevleft=xpos>>4;
				}
				// itemxpos marks where the pending run starts; x is reset so an all-transparent
				// row reports -1.
				itemxpos=xpos;x=-1;
				while(endpos-- > 0){
					lastcol=col;
					// On the last pass no entry is read and col becomes 0, which differs from any
					// coloured lastcol and so flushes the final run; this also keeps the row at 16
					// reads.
					col=endpos!=0?Item[itempos++]:0;
					// A run is drawn only when the colour changes, so consecutive equal entries
					// become one shape.
					if(lastcol!=0){
						if(lastcol!=col){
							/* change in colour */
							red=(lastcol>>16)+disc;
							green=(lastcol>>8&0xff)+disc;
							blue=(lastcol&0xff)+disc;
							if(red>255)red=255;
							if(green>255)green=255;
							if(blue>255)blue=255;
							// rw runs from the start of the run to the end of the current entry:
							// itemxpos 160, xpos 208 and xsize 24 give rw 72, x 10 and xx
							// (72+15)>>4 = 5 pixels for three entries of 1.5 pixels each.
							rw=xpos+xsize-itemxpos;
							x=itemxpos>>4;
							xx=rw+15>>4;
							/* etch effect top and bottom? */
							if(col2!=-1 && rw>2<<4)
							{
								int xx2,xx3;
								// The +1 rounds the average up, so channels 100 and 51 give 76.
								xx2=(old_red+red+1>>1)<<16;
								xx2|=(old_green+green+1>>1)<<8;
								xx2|=(old_blue+blue+1>>1);
								xx2|=0xff000000;
								m_Paint.setColor(xx2);
								xx3=	py+rh;
								drawTriangle(gfx, x,py,x,xx3,x+xx,xx3);
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);		
								drawTriangle(gfx, x,py,x+xx,py,x+xx,xx3);
							} 	else 	{
							/*first colour of the row or first change of colour in a pixel smaller than a dot
								* just add that colour and move on*/
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);		
								// A run that starts the row, follows a transparent entry, or is at
								// most two pixels wide is drawn as one plain rectangle.
								gfx.drawRect(x, py, x+xx, py+rh, m_Paint);
							}
							// x becomes the run's right end in pixels, which the right-edge
							// smoothing uses after the row.
							x+=xx;
							// Saving the channels and clearing col2 lets the next run in this row
							// blend against this one.
							old_red=red;old_green=green;old_blue=blue;col2=0;
							/* past this point before next run */
							itemxpos+=rw;
						}
						/* next position in main image*/
						xpos+=xsize;
					} else {
						/* next position in main image*/
						itemxpos=xpos=(xpos+xsize);col2=-1;
					}
				}
				/* edging effect top and bottom?for the edges */
				if(prevright!=-1 && x!=-1 && blends){
					// When this row ends further right, the triangle fills the previous row's band
					// beyond the old end; when it ends further left, it fills this row's band
					// between the two ends.
					if(x>prevright && x-prevright<=hsize){
						// setAlpha keeps the colour of the last run drawn and only lowers its
						// alpha to 0xd0.
						m_Paint.setAlpha(0xd0);
						drawTriangle(gfx, prevright,py,prevright,py-rh,x,py);
					}
					if(x<prevright && prevright-x<=hsize){
						m_Paint.setAlpha(0xd0);
						drawTriangle(gfx, x,py,prevright,py,x,py+rh);
					}
				}
				// An empty row stores -1 here, so the next row skips right-edge smoothing, while
				// prevleft keeps its older value.
				prevright=x;
				/* jump down a line in the main image */
				itemypos+=ysize;
			}/*while lines exist*/
		}/*brightness mode*/

		/* darkening mode: colours are clamped at black */

		else
		{
			// Same row walk as the brightness branch; only the clamping and the seam average
			// differ.
			while(lineCount-- > 0){
				col2=-1;xpos=stx;endpos=m_ItemWidthSmall;
				col=Item[itempos++];py=itemypos>>4;
				/* do the space until we hit a colour */
				while(col==0 && endpos>1){
					col=Item[itempos++];
					xpos+=xsize;
					endpos--;
				}
				if(col!=0 && endpos>1){
					/* smooth the left edge against the previous line */
					if(prevleft!=-1 && blends){
						red=(col>>16)+disc;
						green=(col>>8&0xff)+disc;
						blue=(col&0xff)+disc;
						// disc is negative here, so only the floor at 0 is needed.
						if(red<0)red=0;if(green<0)green=0;if(blue<0)blue=0;
						m_Paint.setColor(0xd0000000|red<<16|green<<8|blue);
						xx=xpos>>4;
						if(prevleft>xx && prevleft-xx<=hsize)
							drawTriangle(gfx, prevleft,py-rh,xx,py,prevleft,py);
						if(prevleft<xx && xx-prevleft<=hsize)
							drawTriangle(gfx, prevleft,py,xx,py,xx,py+rh);
					}
					prevleft=xpos>>4;
				}
				itemxpos=xpos;x=-1;
				while(endpos-- > 0)								{
					lastcol=col;
					col=endpos!=0?Item[itempos++]:0;
					if(lastcol!=0)									{
						if(lastcol!=col)							{
							red=(lastcol>>16)+disc;
							green=(lastcol>>8&0xff)+disc;
							blue=(lastcol&0xff)+disc;
							if(red<0)red=0;if(green<0)green=0;if(blue<0)blue=0;
							rw=xpos+xsize-itemxpos;
							x=itemxpos>>4;
							xx=rw+15>>4;
							if(col2!=-1 && rw>2<<4)					{
								/* etch effect top and bottom? */
								int xx2=(red+old_red>>1)<<16;
								xx2|=(green+old_green>>1)<<8;
								xx2|=(blue+old_blue>>1);
								xx2|=0xff000000;
								m_Paint.setColor(xx2);
								int xx3=py+rh;
								drawTriangle(gfx, x,py,x,xx3,x+xx,xx3);
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);		
								drawTriangle(gfx, x,py,x+xx,py,x+xx,xx3);
							} 	else 	{
								/*first colour of the row or first change of colour in a pixel smaller than a dot
								* just add that colour and move on*/
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);		
								/*TODO: just draw triangles here aswell?*/
								gfx.drawRect(x, py, x+xx, py+rh, m_Paint);
							}
							x+=xx;
							old_red=red;old_green=green;old_blue=blue;col2=0;
							itemxpos+=rw;
						}
						xpos+=xsize;
					}								
					else {
						// A zero entry ends any run, so the next run starts after it and does not
						// blend with the one before.
						itemxpos=xpos=(xpos+xsize);col2=-1;
					}
				}
				/* edging effect top and bottom?for the edges */
				if(prevright!=-1 && x!=-1 && blends)										{
					if(x>prevright && x-prevright<=hsize)									{
						m_Paint.setAlpha(0xd0);
						drawTriangle(gfx, prevright,py,prevright,py-rh,x,py);
					}
					if(x<prevright && prevright-x<=hsize)										{
						m_Paint.setAlpha(0xd0);
						drawTriangle(gfx, x,py,prevright,py,x,py+rh);
					}
				}
				prevright=x;
				itemypos+=ysize;
			}/*lines*/
		}/*darkening mode*/
	}

	/* simple one pixel-one colour blocker */
	public static final void	Paint_Small_Mode_B(Canvas gfx, int Item[], int xp, int yp,
		int xsize, int ysize, int Colour)
	{
		// Mode B paints every entry, zero included, as opaque, merging equal neighbours into one
		// rectangle per run with Colour added to each channel.
		m_Paint.setStyle(Paint.Style.FILL);
		int itempos=0;
		int lastcol=0,col=0,stx=xp<<4,sty=yp<<4;
		// Row height in whole pixels, rounded up as in mode A.
		int rw=0,rh=ysize+15>>4;
		int lineCount=m_ItemHeightSmall;

		int endpos;
		int itemypos=sty,itemxpos,xpos=0;
		int x=-1,y=-1;

		/* brightness mode?generally used when the item is in the dungeon with 3d paint */
		if(Colour>=0){
			while(lineCount--> 0){
				xpos=itemxpos=stx;
				// One entry is read before the loop and 15 inside it, so each row still consumes
				// 16.
				endpos= m_ItemWidthSmall-1;
				lastcol=Item[itempos++];
				y=itemypos>>4;
				while(endpos-- > 0){
					col=Item[itempos++];
					// A change closes the run of lastcol that began at itemxpos and ends after the
					// entry at xpos.
					if(lastcol!=col){
						/* change in colour */
						int red,green,blue;
						red=(lastcol>>16)+Colour;
						green=(lastcol>>8&0xff)+Colour;
						blue=(lastcol&0xff)+Colour;
						if(red>255)red=255;
						if(green>255)green=255;
						if(blue>255)blue=255;
						rw=xpos+xsize-itemxpos;
						m_Paint.setColor(0xff << 24 |(red)<<16|(green) <<8 |(blue));
						x=itemxpos>>4;
						// The width (rw+15)>>4 rounds the run up to whole pixels so neighbouring
						// runs leave no gaps.
						gfx.drawRect(x, y, x+(rw+15>>4), y+rh, m_Paint);
						/* past last colour before next run */
						itemxpos+=rw;
					}
					xpos+=xsize;
					lastcol=col;
				}
				// The run still open at the end of the row is flushed here, because the loop draws
				// only on a change.
				int red,green,blue;
				red=(lastcol>>16)+Colour;
				green=(lastcol>>8&0xff)+Colour;
				blue=(lastcol&0xff)+Colour;
				if(red>255)red=255;
				if(green>255)green=255;
				if(blue>255)blue=255;
				m_Paint.setColor(0xff << 24 |(red)<<16|(green) <<8 |(blue));
				// xpos now sits on the last entry, so rw reaches to the end of the row.
				rw=xpos+xsize-itemxpos;
				x=itemxpos>>4;
				gfx.drawRect(x, y, x+(rw+15>>4), y+rh, m_Paint);
				itemypos+=ysize;
			}/*while lines exist*/
		}/*brightness mode*/

		/* darkening mode: colours are clamped at black */
		else
		{
			// Colour is negative in this branch, so each channel is floored at 0 as the colour is
			// packed.
			int red,green,blue;
			while(lineCount--> 0){
				xpos=itemxpos=stx;
				endpos=m_ItemWidthSmall-1;
				lastcol=Item[itempos++];
				y=itemypos>>4;
				while(endpos-- > 0){
					col=Item[itempos++];
					if(lastcol!=col){
						red=(lastcol>>16)+Colour;
						green=(lastcol>>8&0xff)+Colour;
						blue=(lastcol&0xff)+Colour;
						rw=xpos+xsize-itemxpos;
						x=itemxpos>>4;
						m_Paint.setColor(0xff << 24 |(red<=0?0:red)<<16| (green<=0?0:green) <<8| (blue<=0?0:blue));		
						gfx.drawRect(x, y, x+(rw+15>>4), y+rh, m_Paint);
						itemxpos+=rw;
					}
					xpos+=xsize;
					lastcol=col;
				}
				red=(lastcol>>16)+Colour;
				green=(lastcol>>8&0xff)+Colour;
				blue=(lastcol&0xff)+Colour;
				rw=xpos+xsize-itemxpos;
				x=itemxpos>>4;
				m_Paint.setColor(0xff << 24 |(red<=0?0:red)<<16| (green<=0?0:green) <<8| (blue<=0?0:blue));		
				gfx.drawRect(x, y, x+(rw+15>>4), y+rh, m_Paint);
				itemypos+=ysize;
			}/*lines*/
		}/*darkening mode*/
	}

	/* simple one pixel-one colour blocker tinted with a background colour */
	public static final void	Paint_Small_Mode_C(	Canvas gfx, int Item[], int xp, int yp, int xsize, 
		int ysize, int Red, int Green, int Blue, int Colour )
	{
		// Mode C works like mode B but adds separate offsets Red, Green and Blue, each raised by
		// Colour, and clamps every channel to the range 0 to 255 in both directions.
		m_Paint.setStyle(Paint.Style.FILL);
		int itempos=0;
		int lastcol=0,col=0,stx=xp<<4,sty=yp<<4;
		int rw=0,rh=ysize+15>>4;
		int lineCount=m_ItemHeightSmall;
		int endpos;
		int itemypos=sty,itemxpos,xpos=0;
		int x=-1,y=-1;
		// Folding Colour into the three offsets once means each run needs a single addition per
		// channel; Red 20 with Colour -30 adds -10 to red.
		Red+=Colour;
		Green+=Colour;
		Blue+=Colour;
		while(lineCount--> 0){
			xpos=itemxpos=stx;
			endpos= m_ItemWidthSmall-1;
			lastcol=Item[itempos++];
			y=itemypos>>4;
			while(endpos-->0){
				col=Item[itempos++];
				if(lastcol!=col){
					/* change in colour */
					int red,green,blue;
					red=(lastcol>>16)+Red;
					green=(lastcol>>8&0xff)+Green;
					blue=(lastcol&0xff)+Blue;
					rw=xpos+xsize-itemxpos;
					// Upper clamp here and lower clamp when packing the colour, since the combined
					// offsets may have either sign.
					if(red>255)red=255;
					if(green>255)green=255;
					if(blue>255)blue=255;
					/* colour of current pos*/
					x=itemxpos>>4;
					/* add previous colour run*/
					m_Paint.setColor(0xff << 24 |(red<=0?0:red)<<16| (green<=0?0:green) <<8| (blue<=0?0:blue));		
					gfx.drawRect(x, y, x+(rw+15>>4), y+rh, m_Paint);
					itemxpos+=rw;
				}
				xpos+=xsize;
				lastcol=col;
			}
			/* colour of current pos*/
			int red,green,blue;
			// Flushes the row's last run, as in mode B.
			red=(lastcol>>16)+Red;
			green=(lastcol>>8&0xff)+Green;
			blue=(lastcol&0xff)+Blue;
			if(red>255)red=255;
			if(green>255)green=255;
			if(blue>255)blue=255;
			rw=xpos+xsize-itemxpos;
			x=itemxpos>>4;
			/* add previous colour run*/
			m_Paint.setColor(0xff << 24 |(red<=0?0:red)<<16| (green<=0?0:green) <<8| (blue<=0?0:blue));		
			gfx.drawRect(x, y, x+(rw+15>>4), y+rh, m_Paint);
			itemypos+=ysize;
		}/*lines*/
	}

	/* simple one pixel-one colour blocker (merges colour with black as brightness lowers*/
	public static final void	Paint_Small_Mode_D(Canvas gfx, int Item[], int xp, int yp, int xsize, 
		int ysize, int Colour)
	{
		// Mode D walks rows like mode A, with zero entries transparent, but draws no outline
		// smoothing and splits a seam into two rectangles instead of two triangles.
		m_Paint.setStyle(Paint.Style.FILL);
		int itempos=0;
		int lastcol=0,col=0,col2=0,stx=xp<<4,sty=yp<<4;
		int red=0,green=0,blue=0,rw=0,rh=ysize+15>>4;
		int lineCount=m_ItemHeightSmall;
		int endpos;
		int itemypos=sty,itemxpos,xpos;
		int old_red=0,old_green=0,old_blue=0;
		// half is the width in pixels of each part of a split run.
		int x,py,half;

		/* brightness mode?generally used when the item is in the dungeon with 3d paint */
		if(Colour>=0)	{
			while(lineCount--	> 0){
				col2=-1;
				xpos=stx;
				endpos= m_ItemWidthSmall;
				col=Item[itempos++];
				py=itemypos>>4;

				/* do the space until we hit a colour */
				while(col==0 && endpos>1)									{
					col=Item[itempos++];
					xpos+=xsize;
					endpos--;
				} 
				itemxpos = xpos;
				while((endpos-- > 0))											{
					lastcol=col;
					// A final pass with no read sets col to 0 and so flushes the last run, keeping
					// the row at 16 reads.
					col=endpos!=0 ? Item[itempos++]: 0;
					if(lastcol!=0)							{
						if(lastcol!=col)							{
							/* change in colour */
							red=(lastcol>>16)+Colour;
							green=(lastcol>>8&0xff)+Colour;
							blue=(lastcol&0xff)+Colour;
							if(red>255)red=255;
							if(green>255)green=255;
							if(blue>255)blue=255;
							rw=xpos+xsize-itemxpos;
							x=itemxpos>>4;
							
							/* etch effect top and bottom? */
							if(col2!=-1 && rw>2<<4)							{
								/* first half in the blended colour, second half in the new one */
								m_Paint.setColor(0xff << 24 |(red+old_red+1>>1)<<16|(green+old_green+1>>1) <<8 |(blue+old_blue+1>>1));
								// half is half the run width in pixels, rounded up: rw 48 gives
								// (48+31)>>5 = 2, so the blended part covers x to x+2 and the new
								// colour x+2 to x+4.
								half=rw+31>>5;
								gfx.drawRect(x, py, x+half, py+rh, m_Paint);
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);
								gfx.drawRect(x+half, py, x+(half<<1), py+rh, m_Paint);
							} else {
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);
								// Otherwise the run is one rectangle of its width rounded up to
								// whole pixels.
								gfx.drawRect(x, py, x+(rw+15>>4), py+rh, m_Paint);
							}
							old_red=red;old_green=green;old_blue=blue;col2=0;
							/* past this point before next run */
							itemxpos+=rw;
						}
						/* next position in main image*/
						xpos+=xsize;
					} else{
						/* next position in main image*/
						itemxpos=xpos=xpos+xsize;col2=-1;
					}
				}
				/* jump down a line in the main image */
				itemypos+=ysize;
			}/*while lines exist*/
		}/*brightness mode*/

		/* darkening mode: colours are clamped at black */

		else	{
			// Darkening branch: same walk, channels floored at 0 instead of capped at 255.
			while(lineCount--			>0)	{
				col2=-1;xpos=stx;endpos=m_ItemWidthSmall;
				col=Item[itempos++];py=itemypos>>4;
				/* do the space until we hit a colour */
				while(col==0 && endpos>1){
					col=Item[itempos++];
					xpos+=xsize;
					endpos--;
				} 
				itemxpos=xpos;
				while((endpos--			>0))											{
					lastcol=col;
					col=endpos!=0?Item[itempos++]:0;
					if(lastcol!=0)											{
						if(lastcol!=col)							{
							red=(lastcol>>16)+Colour;
							green=(lastcol>>8&0xff)+Colour;
							blue=(lastcol&0xff)+Colour;
							if(red<0)red=0;if(green<0)green=0;if(blue<0)blue=0;
							rw=xpos+xsize-itemxpos;
							x=itemxpos>>4;
							if(col2!=-1 && rw>2<<4)					{
								/* etch effect top and bottom? */
								m_Paint.setColor(0xff << 24 |(red+old_red>>1)<<16|(green+old_green>>1) <<8 |(blue+old_blue>>1));
								// The average above truncates, unlike the rounded one in the
								// brightness branch; half is computed the same way.
								half=rw+31>>5;
								gfx.drawRect(x, py, x+half, py+rh, m_Paint);
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);
								gfx.drawRect(x+half, py, x+(half<<1), py+rh, m_Paint);
							} else {
								m_Paint.setColor(0xff << 24 |red<<16|green <<8 |blue);
								gfx.drawRect(x, py, x+(rw+15>>4), py+rh, m_Paint);
							}
							
							old_red=red;old_green=green;old_blue=blue;col2=0;
							/* past this point before next run */
							itemxpos+=rw;
						}
						/* next position in main image*/
						xpos+=xsize;
					}								
					else {
						// A zero entry ends any run, so the next run starts after it and does not
						// blend with the one before.
						itemxpos=xpos=xpos+xsize;col2=-1;
					}
				}/*line*/
				itemypos+=ysize;
			}/*lines*/
		}/*darkening mode*/
	}

}
