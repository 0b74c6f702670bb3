// Sort functions for the YUI DataTable columns: (a, b, desc) -> negative, 0 or positive.
var Comparator = {};

// Compares the numbers in two lists of parts in the given base, part by part.
Comparator.compareParts = function(a, b, separator, base, desc){
    var pa = String(a == null ? "" : a).split(separator);
    var pb = String(b == null ? "" : b).split(separator);
    var result = 0;
    for(var i = 0; result == 0 && i < Math.max(pa.length, pb.length); i++){
        var x = parseInt(pa[i], base), y = parseInt(pb[i], base);
        x = isNaN(x) ? -1 : x;
        y = isNaN(y) ? -1 : y;
        result = x - y;
    }
    return desc ? -result : result;
};

// IP addresses, by the value of each number (10.0.0.9 before 10.0.0.10).
Comparator.IpComparator = function(a, b, desc){
    return Comparator.compareParts(a, b, ".", 10, desc);
};

// MAC addresses, by the value of each hex byte (":" or "-" separated).
Comparator.MacComparator = function(a, b, desc){
    return Comparator.compareParts(a, b, /[:\-]/, 16, desc);
};
